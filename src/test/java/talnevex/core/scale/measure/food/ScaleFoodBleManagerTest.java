/*
 * Checks with Robolectric that a disconnect clears ScaleFoodBleManager's write queue. The
 * overridden callback swallows every write completion, so writes 1 and 2 never finish. After the
 * callback's onDeviceDisconnected, write 3 must reach the shadow GATT at once.
 */
package talnevex.core.scale.measure.food;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talnevex.core.scale.constant.ScaleFoodUuid;

@RunWith(RobolectricTestRunner.class)
public class ScaleFoodBleManagerTest {

    /** A write whose link drops before it completes does not hold back the writes after a reconnect. */
    @Test
    public void aDisconnectDuringAWriteLeavesTheQueueFree() {
        // A one-slot array holds the callback, since the anonymous class can capture only
        // effectively final locals and the test calls the same instance later.
        ScaleGattCallback[] callback = new ScaleGattCallback[1];
        ScaleFoodBleManager manager = new ScaleFoodBleManager(RuntimeEnvironment.getApplication()) {
            @Override
            protected GattCallback getGattCallback() {
                // completions never come: every write stays in flight
                if (callback[0] == null) callback[0] = new ScaleGattCallback(this) {
                    @Override
                    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    }
                };
                return callback[0];
            }
        };
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:09");
        manager.connect(device);
        // Robolectric's shadow keeps the GATT opened by connect; its latest written bytes show
        // what the manager last sent.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ScaleFoodUuid.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(ScaleFoodUuid.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(write);

        manager.writeCharacteristic = write;
        manager.write(new byte[]{1});
        manager.write(new byte[]{2});
        // 1 is still in flight and 2 waits behind it when the link drops.
        callback[0].onDeviceDisconnected();
        manager.writeCharacteristic = write;
        manager.write(new byte[]{3});
        // 3 being the latest write shows it went out at once instead of queuing behind 1 or 2.
        assertArrayEquals(new byte[]{3}, shadowOf(gatt).getLatestWrittenBytes());
    }
}
