/*
 * Builds a scale advertisement with a chosen manufacturer company id and runs the
 * brabelixOmegafit00o_2 decoders over it. With company FFFF the test expects type 132 and two true
 * checks. It also expects OTA info holding scale version, hardware model, firmware version and the
 * device MAC, while the reader that takes only type 131 returns null. With another company the
 * type is -1, the disturbance check is false and no OTA info is built.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.WspOTAInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** brabelixOmegafit00o_2 is the scale advertisement decoder. */
@RunWith(RobolectricTestRunner.class)
public class ScaleAdvertisementTest {

    // flags, name "QN-Scale", service FFA0, manufacturer (company, then 17 data bytes)
    private static ScanResult wspScale(int companyLo, int companyHi) {
        // The company id goes in as two bytes, low byte first as Bluetooth manufacturer data
        // stores it, so (0x34, 0x12) is company 1234.
        int[] packet = {0x02, 0x01, 0x06, 0x09, 0x09, 'Q', 'N', '-', 'S', 'c', 'a', 'l', 'e',
                0x03, 0x03, 0xA0, 0xFF,
                0x14, 0xFF, companyLo, companyHi,
                0, 0, 0, 0, 0, 2, 7, 1, 0, 0, 0, 0, 0, 0, 0, 0x01, 0x2C};
        // Narrowing each int to a byte keeps its low eight bits, so values above 0x7F such as 0xFF
        // fit.
        byte[] bytes = new byte[packet.length];
        for (int i = 0; i < packet.length; i++) {
            bytes[i] = (byte) packet[i];
        }
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01"),
                ScanRecord.parseFromBytes(bytes), -60);
    }

    @Test
    public void wspScaleAdvertisementGivesTypeFlagsAndOtaInfo() {
        ScanResult result = wspScale(0xFF, 0xFF);
        assertEquals(132, brabelixOmegafit00o_2.brabelixOmegafit00Oo(result));
        assertTrue(brabelixOmegafit00o_2.brabelixOmegafitoO0(result));
        // byte 7 = 1: impedance disturbance
        assertTrue(brabelixOmegafit00o_2.brabelixOmegafitoOoO(result));

        WspOTAInfo info = brabelixOmegafit00o_2.brabelixOmegafit0oOo(result);
        assertEquals(300, info.getScaleVersion());
        assertEquals(2, info.getHardwareModel());
        assertEquals(7, info.getCurrentFirmwareVersion());
        // The expected MAC is the address given to getRemoteDevice above.
        assertEquals("AA:BB:CC:DD:EE:01", info.getMac());
        // the other OTA reader takes type 131 only
        assertNull(brabelixOmegafit00o_2.brabelixOmegafitooo0(result));
    }

    @Test
    public void otherCompanyIsNoScale() {
        // Only the company bytes differ from the first test, so the rejection rests on the company
        // id alone.
        ScanResult result = wspScale(0x34, 0x12);
        assertEquals(-1, brabelixOmegafit00o_2.brabelixOmegafit00Oo(result));
        assertFalse(brabelixOmegafit00o_2.brabelixOmegafitoOoO(result));
        assertNull(brabelixOmegafit00o_2.brabelixOmegafit0oOo(result));
    }
}
