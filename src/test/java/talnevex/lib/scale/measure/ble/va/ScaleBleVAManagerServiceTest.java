/*
 * Tests the VA scale's BLE path under Robolectric. The first test feeds a notify frame to
 * ScaleBleVAManagerService before and after onDeviceReady and catches the weight broadcast. The
 * second subclasses VaBleManager to hold write completions in a list and release them by hand, so
 * the write order and the reset on disconnect can be checked.
 */
package talnevex.lib.scale.measure.ble.va;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import talnevex.lib.scale.constant.ScaleUuids;

@RunWith(RobolectricTestRunner.class)
public class ScaleBleVAManagerServiceTest {

    @Test
    public void notificationsAfterDeviceReadyBecomeWeightBroadcasts() {
        Context context = RuntimeEnvironment.getApplication();
        // The receiver collects intents here; local broadcasts arrive on the main looper, so each
        // check idles it first.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT"));

        BleScale scale = new BleScale();
        scale.setMac("AA:BB:CC:DD:EE:07");
        BleUser user = new BleUser();
        user.setHeight(165);
        ScaleBleVAManagerService service = ScaleBleVAManagerService.getInstance(context);
        service.connect(context, scale, user);

        // The characteristic is built here and passed to onCharacteristic directly, so no real
        // notification or GATT is involved.
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ScaleUuids.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // live weight 0x0258 = 600 -> 60.0 kg
        notify.setValue(new byte[]{0x10, 14, 0, 0, 0, 0x02, 0x58, 0, 0, 0, 0, 0, 0, 0});
        // Indices 5 and 6 hold 0x02 and 0x58, so 2 * 256 + 88 = 600, asserted below as 60.0.
        service.onCharacteristic(notify);
        // Idling runs any posted broadcast, so an empty list means none was sent, not that one is
        // still pending.
        shadowOf(Looper.getMainLooper()).idle();
        // no decoder before the device is ready: the frame is dropped
        assertTrue(received.isEmpty());

        // After onDeviceReady the same frame must give exactly one broadcast with the weight and
        // the address.
        service.onDeviceReady();
        service.onCharacteristic(notify);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(60.0, received.get(0).getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0), 1e-6);
        assertEquals("AA:BB:CC:DD:EE:07", received.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
        service.release();
    }

    /** A write waits for the one before it to complete; a disconnect drops the write in flight and those waiting. */
    @Test
    public void writesGoOutOneAtATimeAndADisconnectDropsTheRest() {
        // Held write completions; running one hands it to the superclass callback, which lets the
        // next queued write go out.
        List<Runnable> completions = new ArrayList<>();
        VaGattCallback[] callback = new VaGattCallback[1];
        VaBleManager manager = new VaBleManager(RuntimeEnvironment.getApplication()) {
            @Override
            protected GattCallback getGattCallback() {
                if (callback[0] == null) callback[0] = new VaGattCallback(this) {
                    @Override
                    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                        completions.add(() -> super.onCharacteristicWrite(gatt, characteristic));
                    }
                };
                return callback[0];
            }
        };
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:08");
        manager.connect(device);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ScaleUuids.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(ScaleUuids.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        service.addCharacteristic(write);

        manager.writeCharacteristic = write;
        manager.writeData(new byte[]{1});
        manager.writeData(new byte[]{2});
        // Only 1 has reached the GATT: 2 waits because 1's completion is still held.
        assertArrayEquals(new byte[]{1}, shadowOf(gatt).getLatestWrittenBytes());
        completions.remove(0).run();
        assertArrayEquals(new byte[]{2}, shadowOf(gatt).getLatestWrittenBytes());

        // 2 is still in flight and 3 waits when the link drops
        manager.writeData(new byte[]{3});
        // 2's completion stays in the list and is never run, so only the disconnect can free the
        // queue.
        callback[0].onDeviceDisconnected();
        manager.writeCharacteristic = write;
        manager.writeData(new byte[]{4});
        // 4 going out at once shows that neither the stuck 2 nor the waiting 3 stayed ahead of it.
        assertArrayEquals(new byte[]{4}, shadowOf(gatt).getLatestWrittenBytes());
    }
}
