/*
 * Tests HeightScaleDecoderImpl through a ScaleCallback that records outgoing packets, measurement
 * results and state codes. A stable measurement frame must be acknowledged and turned into a
 * ScaleMeasuredBean holding weight, height, height mode and the configured user. Wi-Fi
 * provisioning must be refused until every required setting is present, and must then start by
 * sending its first packet. A helper converts int lists to byte arrays so frames can be written in
 * hex.
 */
package talnevex.ble.heightscale.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;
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
public class HeightScaleDecoderImplTest {

    private final List<byte[]> sent = new ArrayList<>();
    private final List<ScaleMeasuredBean> measured = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    private final ScaleCallback callback = new ScaleCallback() {
        public void sendData(UUID uuid, byte[] data) { sent.add(data); }
        public void setHeartRateEnabled(boolean enabled) { }
        public void requestRead(UUID uuid) { }
        public void setMeasureStatus(int status) { }
        public void onWeight(double weight) { }
        public void onRealTimeHeight(double height) { }
        public void onMeasureFail() { }
        public void onStateChanged(int state) { states.add(state); }
        public void onWeightResult(double weight, double realTimeData) { }
        public void onMeasured(ScaleMeasuredBean bean) { measured.add(bean); }
        public void onMeasuredList(List<ScaleMeasuredBean> beans) { }
    };

    /**
     * Each call builds a fresh decoder on a new scale and user, so tests share no decoder state;
     * user id 7 is what the result bean must carry.
     */
    private HeightScaleDecoderImpl decoder() {
        BleScale scale = new BleScale();
        scale.setMac("AA:BB:CC:DD:EE:05");
        BleUser user = new BleUser();
        user.setHeight(170);
        user.setUserId("7");
        return new HeightScaleDecoderImpl(scale, user, callback);
    }

    private static byte[] frame(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so values such as 0xF4 can be written as plain ints.
            b[i] = (byte) values[i];
        }
        return b;
    }

    /**
     * Multi-byte fields are read high byte first: 0x01 0xF4 gives 500 and 0x01 0xC2 gives 450. The
     * acknowledgement's last byte is 0x1F + 5 + 0x10 = 0x34, the sum of the bytes before it.
     */
    @Test
    public void stableFrameGivesWeightAndHeight() {
        // weight 0x1B6C = 7020 / 100, impedance 500 / 450, height 0x06A9 = 1705 x 0.1
        decoder().parseData(null, frame(0x10, 16, 0, 0x1B, 0x6C, 0x01, 0x01, 0xF4, 0x01, 0xC2, 0, 0x06, 0xA9, 0, 0, 0));
        // acknowledged with 1F .. 10
        assertArrayEquals(frame(0x1F, 5, 0, 0x10, 0x1F + 5 + 0x10), sent.get(0));
        assertEquals(1, measured.size());
        ScaleMeasuredBean bean = measured.get(0);
        assertEquals(70.2, bean.getScaleData().getWeight(), 1e-6);
        assertEquals(170.5, bean.getScaleData().getHeight(), 1e-6);
        // The reported height of 170.5 comes from the frame, not from the user's height of 170,
        // and the decoder sets height mode 2.
        assertEquals(2, bean.getScaleData().getHeightMode());
        assertEquals("7", bean.getUser().getUserId());
        // State 9 must be among the reported states; the order and the other states are not
        // checked.
        assertTrue(states.contains(9));
    }

    @Test
    public void wifiProvisioningNeedsAllSettings() {
        HeightScaleDecoderImpl decoder = decoder();
        HeightWifiInfo info = new HeightWifiInfo();
        info.setWifiName("home");
        info.setWifiPassword("secret");
        info.setFotaUrl("http://ota");
        info.setEncryptionKey("k");
        // Every setting except the server URL is given, so setWifiInfo refuses and the last
        // reported state is 26.
        assertFalse(decoder.setWifiInfo(info));
        assertEquals(Integer.valueOf(26), states.get(states.size() - 1));

        info.setServerUrl("http://server");
        // Once the server URL is added the call succeeds.
        assertTrue(decoder.setWifiInfo(info));
        // The expected start packet is 60 04 01 with checksum 0x60 + 4 + 1 = 0x65; for the SSID
        // "home" the count of SSID packets is 1.
        shadowOf(Looper.getMainLooper()).idle();
        // start provisioning: 60 with the number of SSID packets
        assertArrayEquals(frame(0x60, 4, 1, 0x60 + 4 + 1), sent.get(0));
    }
}
