/*
 * Drives WspDoubleDecoderImpl with GATT characteristics whose values are built from ints, and
 * records the callbacks it fires. The callbacks of interest append strings to one ordered event
 * list, state changes go to a separate list, and the registration result is kept in a field; the
 * remaining callbacks are empty. The tests cover a two-frame weight measurement, a registration
 * reply that writes the assigned index back into the shared BleUser, and the refusal of Wi-Fi
 * settings that have no network name.
 */
package sdk.scale.ble.protocol.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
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
public class WspDoubleDecoderImplTest {

    private final List<String> events = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    private UserRegisterResult registered;
    /**
     * The same BleUser instance is handed to the decoder, so a test can set fields before a frame
     * and read back what the decoder wrote into it.
     */
    private final BleUser user = new BleUser();

    private final WspDoubleDecoderImpl decoder = new WspDoubleDecoderImpl(new BleScale(), user, new WspDecoderCallback() {
        // Only the first byte of each outgoing command is logged, which is enough to tell commands
        // apart in the event list.
        @Override public void sendCommand(byte[] data) { events.add("send " + data[0]); }
        @Override public void onStateChanged(int state) { states.add(state); }
        @Override public void onError(int errorCode) { events.add("error " + errorCode); }
        @Override public void onRealTimeWeight(double weight, boolean isPregnantWoman, double leftWeight) { events.add("live " + weight); }
        @Override public void onWeightReceived(double weight) { events.add("weight " + weight); }
        @Override public void onMeasureCompleted(ScaleMeasuredBean bean) { events.add("measured"); }
        @Override public void onStoredDataReceived(List<ScaleMeasuredBean> beans) { }
        @Override public void onFeatureReceived() { }
        @Override public void onFeatureProcessed() { }
        @Override public void onSupportInfoReceived(boolean supportSt, boolean supportReset, boolean supportDisSwitch) { }
        @Override public void onUserRegisterSuccess() { events.add("registered"); }
        @Override public void onRegisterResult(UserRegisterResult result) { registered = result; }
        @Override public void onVisitResult(UserVisitResult result) { }
        @Override public void onUserDeleted(UserDefinedDeleteResult result) { }
        @Override public void onLocationSet(boolean success) { }
        @Override public void onBleOtaStarted(boolean started) { }
        @Override public void onScaleNotified() { }
        @Override public void onSnReceived(String sn) { }
        @Override public void onWifiConfigSuccess() { }
        @Override public void onWifiConnectionState(boolean connected) { }
        @Override public void onWifiInfoProgress(byte progress) { }
        @Override public void onWifiInfoReceived(WSPWiFIInfo wifiInfo) { }
    });

    /**
     * Builds a characteristic on the Bluetooth base UUID with the given 16-bit id and zero
     * properties and permissions, then decodes it at once; the second decodeData argument is 1 in
     * every test.
     */
    private void frame(String uuid16, int... values) {
        byte[] value = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits, so values such as 0xD0 can be written as plain ints.
            value[i] = (byte) values[i];
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("0000" + uuid16 + "-0000-1000-8000-00805f9b34fb"), 0, 0);
        characteristic.setValue(value);
        decoder.decodeData(characteristic, 1);
    }

    @Test
    public void weightMeasurementGivesLiveWeightAndFatStart() {
        // raw 1400 (little endian) at the default 0.05 kg resolution
        frame("2a9d", 0x00, 0x78, 0x05, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // A flags byte of 0x40 with the same raw weight brings the final weight. The first frame,
        // with flags 0 and trailing zero bytes, gives only the live value.
        frame("2a9d", 0x40, 0x78, 0x05);
        // Bytes 0x78, 0x05 read as 0x0578 = 1400, and 1400 × 0.05 = 70.0 kg in both events; across
        // the two frames the decoder reports state 6 and then 7.
        assertEquals(List.of("live 70.0", "weight 70.0"), events);
        assertEquals(List.of(6, 7), states);
    }

    @Test
    public void userRegistrationStoresTheAssignedIndex() {
        user.setUserId("42");
        // The frame is read as a successful registration with index 3, which matches its final
        // byte. The result carries the user id set just before, and the index is also written into
        // the shared BleUser.
        frame("2a9f", 0x20, 0x01, 0x01, 0x03);
        assertTrue(registered.isSuccess());
        assertEquals(3, registered.getUserIndex());
        assertEquals("42", registered.getUserId());
        assertEquals(3, user.getUserIndex());
    }

    @Test
    public void wifiConfigWithoutNameIsRejected() {
        // An empty WSPWiFIInfo is refused with false, and 201 is the only state reported.
        assertFalse(decoder.startWifiConfig(new WSPWiFIInfo()));
        assertEquals(List.of(201), states);
    }
}
