/*
 * Checks WristBleUtils. A band is recognised from its advertised service and its internal model
 * read from the record. A checksum adds bytes as unsigned values into a 16-bit result.
 * incrementMac adds one to the last MAC byte and wraps FF to 00.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WristBleUtilsTest {

    private static ScanResult result(byte... packet) {
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:06"),
                ScanRecord.parseFromBytes(packet), -50);
    }

    @Test
    public void bandIsFoundByService0af0AndItsModelRead() {
        // The packet gives the advertised service first, then manufacturer data, and
        // decodeInternalModel is expected to read "1234" from the record.
        ScanResult band = result((byte) 0x03, (byte) 0x03, (byte) 0xF0, (byte) 0x0A,
                (byte) 0x05, (byte) 0xFF, (byte) 0x01, (byte) 0x00, (byte) 0x12, (byte) 0x34);
        assertTrue(WristBleUtils.isWristDevice(band));
        assertEquals("1234", WristBleUtils.decodeInternalModel(band.getScanRecord()));
        // The same service list with another UUID is not taken as a band.
        assertFalse(WristBleUtils.isWristDevice(result((byte) 0x03, (byte) 0x03, (byte) 0xF0, (byte) 0xFF)));
    }

    @Test
    public void checksumIsSixteenBitByteSumAndMacStepsItsLastByte() {
        // 0xFF + 0xFF = 255 + 255 = 510 = 0x01FE, so bytes count as unsigned and the sum is not
        // cut to eight bits.
        assertEquals(0x01FE, WristBleUtils.calcChecksum(new byte[]{(byte) 0xFF, (byte) 0xFF}));
        // 0F plus one is 10 in hex, and the result keeps two upper-case digits.
        assertEquals("AA:BB:CC:DD:EE:10", WristBleUtils.incrementMac("AA:BB:CC:DD:EE:0F"));
        // FF wraps to 00 and the fifth byte stays EE, so no carry moves into earlier bytes.
        assertEquals("AA:BB:CC:DD:EE:00", WristBleUtils.incrementMac("AA:BB:CC:DD:EE:FF"));
    }
}
