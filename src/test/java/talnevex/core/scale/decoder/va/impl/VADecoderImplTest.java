/*
 * Tests VADecoderImpl by decoding notification frames on characteristic ffe1, recording writes,
 * weights, measurements and state changes through a VADecoderCallback. An info frame must be
 * answered with a unit-setting packet. A live weight frame must report the weight, and a final
 * frame must be acknowledged and turned into exactly one ScaleMeasuredBean carrying the configured
 * user. Repeating the final frame must not report a second measurement.
 */
package talnevex.core.scale.decoder.va.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class VADecoderImplTest {

    /**
     * Every frame in these tests is decoded as if it arrived on this characteristic.
     */
    private static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    private final List<byte[]> written = new ArrayList<>();
    private final List<Double> weights = new ArrayList<>();
    private final List<ScaleMeasuredBean> measured = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    private final VADecoderCallback callback = new VADecoderCallback() {
        public void writeData(UUID uuid, byte[] data) { written.add(data); }
        public void onUserRegistered(UserRegisterResult result) { }
        public void onUserVisited(UserVisitResult result) { }
        public void onUserDefinedDeleted(String userId, UserDefinedDeleteResult result) { }
        public void onWeightResult(double allWeight, double leftWeight) { weights.add(allWeight); }
        public void onMeasured(ScaleMeasuredBean bean) { measured.add(bean); }
        public void onMeasuredList(List<ScaleMeasuredBean> beans) { }
        public void onStateChanged(int newState) { states.add(newState); }
    };

    private static byte[] frame(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /**
     * Each call makes a new decoder using algorithm 3 for a 170 cm user with id 42, so no decoder
     * state is shared between tests.
     */
    private VADecoderImpl decoder() {
        BleScale scale = new BleScale();
        scale.setMac("AA:BB:CC:DD:EE:04");
        scale.setAlgorithm(3);
        BleUser user = new BleUser();
        user.setHeight(170);
        user.setGender(1);
        user.setUserId("42");
        return new VADecoderImpl(scale, user, callback);
    }

    /**
     * The reply repeats device index 5 as its third byte, and its last byte is 19 + 9 + 5 + 1 + 16
     * = 50, the sum of the bytes before it.
     */
    @Test
    public void infoFrameAnswersWithUnitSetting() {
        // device index 5, flags 0: 0.1 kg steps, no extra units
        decoder().decode(NOTIFY, frame(0x12, 17, 5, 0, 0, 0, 0, 0, 0, 0, 0x00, 0, 0, 0, 0, 0, 0));
        // unit 1 (kg) and light interval 16
        assertArrayEquals(frame(19, 9, 5, 1, 16, 0, 0, 0, 19 + 9 + 5 + 1 + 16), written.get(0));
    }

    @Test
    public void liveThenFinalWeightGivesMeasurement() {
        // One decoder serves the whole test, because the duplicate check at the end depends on
        // state kept from the first final frame.
        VADecoderImpl decoder = decoder();
        // 0x02D0 = 720 -> 72.0 kg, live
        decoder.decode(NOTIFY, frame(0x10, 14, 0, 0, 0, 0x02, 0xD0, 0, 0, 0, 0, 0, 0, 0));
        // 0x02 0xD0 is read high byte first as 720, and one tenth of that is 72.0 kg.
        assertEquals(72.0, weights.get(0), 1e-6);

        // final: impedance 500, body fat 0x00C8 = 200 -> 20.0 %
        decoder.decode(NOTIFY, frame(0x10, 14, 0, 0, 2, 0x02, 0xD0, 0x01, 0xF4, 0x02, 0x58, 0x00, 0xC8, 0));
        // finish command 1F for frame type 10
        assertArrayEquals(frame(0x1F, 5, 0, 0x10, 0x1F + 5 + 0x10), written.get(0));
        // The finish command being the first write means the live frame wrote nothing; its
        // checksum is 31 + 5 + 16 = 52.
        assertEquals(1, measured.size());
        ScaleMeasuredBean bean = measured.get(0);
        assertEquals(72.0, bean.getScaleData().getWeight(), 1e-6);
        assertEquals(20.0, bean.getScaleData().getBodyfat(), 1e-6);
        // Impedance bytes 0x01 0xF4 give 500, stored as resistance50; the following 0x02 0x58 =
        // 600 is in the frame but is not checked.
        assertEquals(500, bean.getScaleData().getResistance50());
        assertEquals("42", bean.getUser().getUserId());
        // User id and height come from the BleUser passed to the constructor.
        assertEquals(170, bean.getUser().getHeight());
        assertTrue(states.contains(9));

        // a second final frame is not reported again
        decoder.decode(NOTIFY, frame(0x10, 14, 0, 0, 2, 0x02, 0xD0, 0x01, 0xF4, 0x02, 0x58, 0x00, 0xC8, 0));
        // The repeated final frame is ignored, leaving one measurement.
        assertEquals(1, measured.size());
    }
}
