/*
 * Checks a scale decoder's frame exchange. An 0x12 info frame brings an 0x13 unit-setting reply
 * built from the device type and the user. 0x10 weight frames go through stages that end in one
 * measured result and a 0x1F acknowledgement, and an 0x14 stored-data frame is also acknowledged.
 * Sent frames, live weights, results and state codes are recorded in order.
 */
package sdk.core.scale.decoder.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class YolandaDecoderImplTest {

    private final List<byte[]> sent = new ArrayList<>();
    private final List<Double> live = new ArrayList<>();
    private final List<ScaleMeasuredBean> measured = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    /**
     * Builds a new decoder for a user with height 170 and gender 1, recording into the shared
     * lists.
     */
    private YolandaDecoderImpl decoder() {
        BleUser user = new BleUser();
        user.setHeight(170);
        user.setGender(1);
        return new YolandaDecoderImpl(new BleScale(), user, new ScaleResultHandler() {
            @Override public void sendData(UUID uuid, byte[] data) { sent.add(data); }
            @Override public void onWeightResult(double allWeight, double leftWeight) { live.add(allWeight); }
            @Override public void onWeightChanged(double weight) { }
            @Override public void onMeasured(ScaleMeasuredBean bean) { measured.add(bean); }
            @Override public void onMeasureStateChange(int newState) { states.add(newState); }
        });
    }

    @Test
    public void infoFrameGetsUnitSettingAndWeightStagesEndInOneResult() {
        YolandaDecoderImpl decoder = decoder();
        decoder.onDataReceived(null, new byte[]{0x12, 10, 0x21, 0, 0, 0, 0, 0, 0, 0});
        byte[] unit = sent.get(0);
        assertEquals(0x13, unit[0]);
        // The device type 0x21 from byte 2 of the info frame is echoed back.
        assertEquals(0x21, unit[2]);
        // Height 170 read back as a signed byte is -86.
        assertEquals(170 - 256, unit[3]);
        assertEquals(0, unit[5]);

        // Bytes 3 and 4, 0x028F = 655, give 65.5. Byte 5 is the stage (0, 1, 2), and stage 1
        // carries resistance 0x01F4 = 500 in bytes 6 and 7.
        decoder.onDataReceived(null, new byte[]{0x10, 11, 0x21, 0x02, (byte) 0x8F, 0, 0, 0});
        decoder.onDataReceived(null, new byte[]{0x10, 11, 0x21, 0x02, (byte) 0x8F, 1, 0x01, (byte) 0xF4});
        decoder.onDataReceived(null, new byte[]{0x10, 11, 0x21, 0x02, (byte) 0x8F, 2, 0, 0});
        // The final stage repeated gives no second result.
        decoder.onDataReceived(null, new byte[]{0x10, 11, 0x21, 0x02, (byte) 0x8F, 2, 0, 0});

        assertEquals(List.of(65.5), live);
        assertEquals(1, measured.size());
        assertEquals(65.5, measured.get(0).getScaleData().getWeight(), 1e-9);
        assertEquals(500, measured.get(0).getScaleData().getResistance50());
        assertTrue(measured.get(0).getScaleData().isHasMeasured());
        // The acknowledgement holds the device type and command 0x10: 0x1F + 5 + 0x21 + 0x10 =
        // 0x55.
        assertArrayEquals(new byte[]{0x1F, 5, 0x21, 0x10, 0x55}, sent.get(1));
        assertEquals(List.of(5, 6, 9), states);
    }

    @Test
    public void storedDataFrameIsAcknowledged() {
        YolandaDecoderImpl decoder = decoder();
        decoder.onDataReceived(null, new byte[]{0x14, 5, 0x21, 0, 0});
        // no 0x12 frame yet, so the device type is still 0
        assertArrayEquals(new byte[]{0x1F, 5, 0, 0x14, 0x38}, sent.get(0));
    }
}
