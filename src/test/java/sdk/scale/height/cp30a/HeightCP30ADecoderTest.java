/*
 * Checks how HeightCP30ADecoder handles raw notification bytes. A result frame must produce one
 * ScaleHeightBean holding height, second height, weight and the scale's MAC, and each copy of the
 * frame must be acknowledged through sendData. A recording callback collects results and sent
 * packets; frames that are too short or have other leading bytes must produce neither.
 */
package sdk.scale.height.cp30a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class HeightCP30ADecoderTest {

    /**
     * Each test method runs on a fresh instance, so both lists start empty.
     */
    private final List<ScaleHeightBean> results = new ArrayList<>();
    private final List<byte[]> sent = new ArrayList<>();

    private final HeightResultCallback callback = new HeightResultCallback() {
        @Override public void onHeightResult(ScaleHeightBean bean) { results.add(bean); }
        @Override public void sendData(UUID uuid, byte[] data) { sent.add(data); }
        @Override public void onServiceFound(UUID serviceUUID) { }
        @Override public void onRealTimeHeight(double height) { }
        @Override public void onWeightChanged(double weight) { }
        @Override public void onHeightStatus(int status) { }
        @Override public void onStableChanged(boolean isStabilized) { }
        @Override public void onMeasureFailed() { }
        @Override public void onStateChanged(int newState) { }
    };

    @Test
    public void resultFrameGivesHeightAndWeightOnceAndIsAlwaysAcknowledged() {
        BleScale scale = new BleScale();
        scale.setMac("AA:BB:CC:DD:EE:FF");
        HeightCP30ADecoder decoder = new HeightCP30ADecoder(scale, new BleUser(), callback);
        // stage 2, status 1, height 0x06C1 = 1729 -> 172.9, second height 0x0640 -> 160.0, weight 0x1B58 = 7000 -> 70.00
        byte[] frame = {0x10, 0x0C, 0x02, 0x01, 0x06, (byte) 0xC1, 0x01, 0x06, 0x40, 0x1B, 0x58, 0x00};
        // The frame is decoded twice: the repeat is acknowledged again but is not reported as a
        // second result.
        decoder.decode(null, frame);
        decoder.decode(null, frame);

        assertEquals(1, results.size());
        ScaleHeightBean bean = results.get(0);
        assertEquals(172.9, bean.getHeight(), 1e-9);
        assertEquals(160.0, bean.getSecondHeight(), 1e-9);
        assertEquals(70.0, bean.getWeight(), 1e-9);
        assertEquals("AA:BB:CC:DD:EE:FF", bean.getMac());
        // There are two packets, one for each decode call. The first is 31, 4, 1, 36, and 31 + 4 +
        // 1 = 36, so its last byte is the sum of the bytes before it.
        assertEquals(2, sent.size());
        assertArrayEquals(new byte[]{31, 4, 1, 36}, sent.get(0));
    }

    @Test
    public void shortOrOtherFramesAreIgnored() {
        HeightCP30ADecoder decoder = new HeightCP30ADecoder(new BleScale(), new BleUser(), callback);
        // Both a three-byte frame and twelve zero bytes must be ignored, with no result and no
        // acknowledgement.
        decoder.decode(null, new byte[]{0x10, 0x0B, 0x02});
        decoder.decode(null, new byte[12]);
        assertTrue(results.isEmpty());
        assertTrue(sent.isEmpty());
    }
}
