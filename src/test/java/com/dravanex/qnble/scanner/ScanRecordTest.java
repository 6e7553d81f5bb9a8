/*
 * Parses raw advertising packets with ScanRecord.parseFromBytes() and checks what ScanRecord,
 * ScanResult and BleUtils.matchesScanResult() read from them. The packets include fields that
 * overrun the end and records with no name field. Each field is a length byte counting type and
 * data, then the type, then the data.
 */
package com.dravanex.qnble.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.ParcelUuid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.scale.common.util.BleUtils;

@RunWith(RobolectricTestRunner.class)
public class ScanRecordTest {

    /**
     * Lets tests write unsigned byte values such as 0xF8 without casts; each int keeps its low 8
     * bits.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    // flags 06, complete name "Scale", 16-bit service FFF0, tx power -8, manufacturer 0x01A8 -> AA BB
    private static final byte[] PACKET = bytes(0x02, 0x01, 0x06,
            0x06, 0x09, 'S', 'c', 'a', 'l', 'e',
            0x03, 0x03, 0xF0, 0xFF,
            0x02, 0x0A, 0xF8,
            0x05, 0xFF, 0xA8, 0x01, 0xAA, 0xBB);

    @Test
    public void advertisingPacketGivesNameServicesAndManufacturerData() {
        ScanRecord record = ScanRecord.parseFromBytes(PACKET);
        assertEquals(6, record.getAdvertiseFlags());
        assertEquals("Scale", record.getDeviceName());
        assertEquals(-8, record.getTxPowerLevel());
        // The 16-bit service id F0 FF, stored low byte first, is 0xFFF0 expanded into the
        // Bluetooth base UUID.
        assertEquals(ParcelUuid.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), record.getServiceUuids().get(0));
        assertArrayEquals(bytes(0xAA, 0xBB), record.getManufacturerData(0x01A8));
    }

    @Test
    public void serviceDataAndFieldOverrunningThePacket() {
        // Length 5 covers type 0x16, the service id 0D 18 (0x180D) and the two data bytes.
        ScanRecord record = ScanRecord.parseFromBytes(bytes(0x05, 0x16, 0x0D, 0x18, 0x11, 0x22));
        assertArrayEquals(bytes(0x11, 0x22), record.getServiceData(ParcelUuid.fromString("0000180d-0000-1000-8000-00805f9b34fb")));

        // The manufacturer field claims 9 bytes but only 3 follow: the record keeps only the raw bytes.
        ScanRecord broken = ScanRecord.parseFromBytes(bytes(0x0A, 0xFF, 0x01));
        assertNull(broken.getDeviceName());
        // A record whose fields could not be read reports no name and -1 as the flags.
        assertEquals(-1, broken.getAdvertiseFlags());
        assertNull(ScanRecord.parseFromBytes(null));
    }

    @Test
    public void resultNamesScalesWithoutAdvertisedName() {
        byte[] okok = new byte[20];
        okok[2] = (byte) 0xAA;
        okok[3] = 0x75;
        // These records have no name field; ScanResult derives the name from the raw bytes, bytes
        // 2 and 3 here and bytes 7 and 8 below.
        assertEquals("OKOK", new ScanResult(null, ScanRecord.parseFromBytes(okok), -50).getDeviceName());

        byte[] qs1 = new byte[20];
        qs1[7] = (byte) 0xAA;
        qs1[8] = (byte) 0xCC;
        assertEquals("QS1", new ScanResult(null, ScanRecord.parseFromBytes(qs1), -50).getDeviceName());

        // Length 0x14 = 20 covers the type byte and all 19 characters, so the whole name is read
        // before ScanResult reports another one.
        byte[] yolanda = bytes(0x14, 0x09, 'Y', 'o', 'l', 'a', 'n', 'd', 'a', '-', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '1');
        assertEquals("Yolanda-CS10C", new ScanResult(null, ScanRecord.parseFromBytes(yolanda), -50).getDeviceName());
    }

    @Test
    public void scaleMatchingNeedsKnownServiceAndCompanyId() {
        assertTrue(BleUtils.matchesScanResult(new ScanResult(null, ScanRecord.parseFromBytes(PACKET), -40)));

        byte[] otherCompany = PACKET.clone();
        // Bytes 19 and 20 hold the company id A8 01 of the manufacturer field; writing 34 12 makes
        // it 0x1234, and the packet no longer matches.
        otherCompany[19] = 0x34;
        otherCompany[20] = 0x12;
        assertFalse(BleUtils.matchesScanResult(new ScanResult(null, ScanRecord.parseFromBytes(otherCompany), -40)));
    }
}
