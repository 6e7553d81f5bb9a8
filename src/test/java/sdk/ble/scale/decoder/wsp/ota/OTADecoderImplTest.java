/*
 * Checks the firmware upload sequence. A start command goes to the command characteristic, and
 * after the device acknowledges it the firmware goes to the data characteristic as a sector. After
 * the sector acknowledgement an end command follows. The callback puts every outgoing packet and
 * progress value in blocking queues, so each test waits up to 5 seconds for the next one. A wrong
 * sector index or a failed start acknowledgement must leave nothing more sent.
 */
package sdk.ble.scale.decoder.wsp.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import sdk.ble.scale.checksum.Crc16;
import sdk.ble.scale.constant.OtaUuids;

@RunWith(RobolectricTestRunner.class)
public class OTADecoderImplTest {

    /**
     * Each entry is {uuid, bytes} for one packet passed to sendData.
     */
    private final BlockingQueue<Object[]> sent = new LinkedBlockingQueue<>();
    private final BlockingQueue<Integer> progress = new LinkedBlockingQueue<>();

    private OTADecoderImpl decoder(byte[] firmware) {
        OTADecoderImpl decoder = new OTADecoderImpl(new BleScale(), firmware, new OtaCallback() {
            @Override public void sendData(UUID uuid, byte[] data) { sent.add(new Object[]{uuid, data}); }
            @Override public void onProgress(int value) { progress.add(value); }
            @Override public void onSectorSent() { }
            @Override public void onStartCommandSent() { }
            @Override public void onEndCommandSent() { }
        });
        // An ATT MTU of 23 leaves 20 bytes per write after the 3-byte ATT header, which matches
        // the 20-byte start packet checked below.
        decoder.onMtuChanged(23);
        return decoder;
    }

    /**
     * Returns null after 5 seconds with nothing sent, so a missing packet fails at the next array
     * access.
     */
    private Object[] next() throws InterruptedException {
        return sent.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Sends the start command, acknowledges it, checks the single sector chunk, then reports the
     * data write as done; each test goes on from there.
     */
    private void startAndSendSector(OTADecoderImpl decoder, byte[] firmware) throws InterruptedException {
        decoder.postCommandStart();
        Object[] start = next();
        byte[] packet = (byte[]) start[1];
        assertEquals(OtaUuids.OTA_COMMAND_UUID, start[0]);
        assertEquals(20, packet.length);
        assertEquals(1, packet[0]);
        // Byte 2 holds the firmware length; the images used here are short enough to fit in one
        // byte.
        assertEquals(firmware.length, packet[2]);
        // Bytes 18 and 19 hold the CRC-16 of bytes 0 to 17, low byte first.
        assertEquals(Crc16.crc16(packet, 0, 18), (packet[18] & 0xFF) | (packet[19] & 0xFF) << 8);

        // start ack OK: the single sector goes out as one last chunk carrying the sector CRC
        decoder.onDataReceived(OtaUuids.OTA_COMMAND_UUID, new byte[]{3, 0, 1, 0, 0, 0});
        Object[] chunk = next();
        byte[] data = (byte[]) chunk[1];
        assertEquals(OtaUuids.OTA_DATA_UUID, chunk[0]);
        // Ten firmware bytes give a 15-byte chunk: 5 framing bytes, including the 2-byte CRC at
        // the end, plus the data.
        assertEquals(firmware.length + 5, data.length);
        // -1 is 0xFF read as a signed byte.
        assertEquals(-1, data[2]);
        assertEquals(Crc16.crc16(firmware), (data[data.length - 2] & 0xFF) | (data[data.length - 1] & 0xFF) << 8);
        // Reports the data write as complete; only the characteristic UUID is set, and the gatt is
        // null.
        decoder.onCharacteristicWrite(null, new BluetoothGattCharacteristic(OtaUuids.OTA_DATA_UUID, 0, 0));
    }

    @Test
    public void firmwareGoesOutAsStartSectorAndEnd() throws InterruptedException {
        byte[] firmware = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        OTADecoderImpl decoder = decoder(firmware);
        startAndSendSector(decoder, firmware);
        // A sector acknowledgement for index 0, the sector just sent, leads to the end command.
        decoder.onDataReceived(OtaUuids.OTA_DATA_UUID, new byte[]{0, 0, 0, 0});
        Object[] end = next();
        assertEquals(OtaUuids.OTA_COMMAND_UUID, end[0]);
        assertEquals(2, ((byte[]) end[1])[0]);
        // With a single sector, progress goes straight from 0 to 100.
        assertEquals(Integer.valueOf(0), progress.poll(5, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(100), progress.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void sectorAckForAnotherIndexStopsTheUpload() throws InterruptedException {
        byte[] firmware = {1, 2, 3};
        OTADecoderImpl decoder = decoder(firmware);
        startAndSendSector(decoder, firmware);
        // Index 5 does not match sector 0, the only sector sent.
        decoder.onDataReceived(OtaUuids.OTA_DATA_UUID, new byte[]{5, 0, 0, 0});
        // The test expects nothing to arrive within 300 ms.
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedStartAckSendsNoData() throws InterruptedException {
        OTADecoderImpl decoder = decoder(new byte[]{1});
        decoder.postCommandStart();
        // Takes the start packet off the queue; only what comes after it matters here.
        next();
        // The same acknowledgement as on the success path, except that byte 4 is 1 instead of 0.
        decoder.onDataReceived(OtaUuids.OTA_COMMAND_UUID, new byte[]{3, 0, 1, 0, 1, 0});
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS));
    }
}
