/*
 * Builds Bluetooth scan results from raw advertisement bytes and checks how
 * HeightUtils.getDeviceType sorts height meters: DUAL_MODE_TYPE, 1 for broadcast-only, or -1 for
 * no height meter.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit00oo.brabelixOmegafitOOo;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeightUtilsTest {

    /**
     * Takes ints so packets can be written with hex and char literals. Each value is narrowed to
     * its low byte, so 0xFF becomes the byte -1.
     */
    private static ScanResult result(int... packet) {
        byte[] bytes = new byte[packet.length];
        for (int i = 0; i < packet.length; i++) {
            bytes[i] = (byte) packet[i];
        }
        // The default adapter comes from Robolectric. The device is made from a fixed address, and
        // the record is parsed from the packet bytes.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02"),
                ScanRecord.parseFromBytes(bytes), -60);
    }

    @Test
    public void heightMeterKindFromNameOrBroadcastHeader() {
        // "QN-HT" with manufacturer data: dual mode
        assertEquals(HeightUtils.DUAL_MODE_TYPE, HeightUtils.getDeviceType(result(
                0x06, 0x09, 'Q', 'N', '-', 'H', 'T', 0x04, 0xFF, 0xFF, 0xFF, 0x00)));
        // company FFFF and header 0201061BFF .. AA01: broadcast only
        assertEquals(1, HeightUtils.getDeviceType(result(
                0x02, 0x01, 0x06, 0x1B, 0xFF, 0xFF, 0xFF, 0xAA, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
        // another company: no height meter
        assertEquals(-1, HeightUtils.getDeviceType(result(0x04, 0xFF, 0x34, 0x12, 0x00)));
    }
}
