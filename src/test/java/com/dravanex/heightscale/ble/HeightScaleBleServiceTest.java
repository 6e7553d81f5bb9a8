/*
 * Drives HeightScaleBleService end to end with Robolectric's Bluetooth shadows. startConnect()
 * queues service work, which the test takes from the application shadow and runs through
 * onHandleWork(), opening GATT to the scale's address. Notifications fed to the
 * HeightScaleBleManager singleton then come back as local ACTION_HEIGHT_RESULT broadcasts.
 * Disconnect work ends with getInstance() returning a different object.
 */
package com.dravanex.heightscale.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sdk.scale.height.constant.HeightScaleConstants;

@RunWith(RobolectricTestRunner.class)
public class HeightScaleBleServiceTest {

    private static final String MAC = "AA:BB:CC:DD:EE:30";

    @Test
    public void startConnectOpensGattAndAReadingBecomesOneHeightResult() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> results = new ArrayList<>();
        // Local broadcasts are delivered through the main looper, which is why the looper is idled
        // before results are counted.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(HeightScaleConstants.ACTION_HEIGHT_RESULT));

        BleScale scale = new BleScale();
        scale.setMac(MAC);
        HeightScaleBleService.startConnect(app, scale, new BleUser());
        Intent work = shadowOf(app).getNextStartedService();
        // Robolectric only records the start request; the work runs by calling onHandleWork() on a
        // freshly created service.
        Robolectric.buildService(HeightScaleBleService.class, work).create().get().onHandleWork(work);
        // The shadow device lists the GATT connections opened on it, so a non-empty list means a
        // connection was requested for this address.
        assertFalse(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().isEmpty());

        HeightScaleBleManager manager = HeightScaleBleManager.getInstance(app);
        manager.onDeviceReady();
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(HeightScaleConstants.CHARACTERISTIC_UUID_ABF1,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // height 0x06A9 = 1705 -> 170.5 cm, weight 0x1770 = 6000 -> 60.00 kg
        notify.setValue(new byte[]{0x10, 12, 1, 0, 0x06, (byte) 0xA9, 0, 0, 0, 0x17, 0x70, 0});
        manager.onCharacteristic(notify);
        manager.onCharacteristic(notify);
        shadowOf(Looper.getMainLooper()).idle();

        // a repeated frame gives no second result
        assertEquals(1, results.size());
        assertEquals(170.5, results.get(0).getDoubleExtra(HeightScaleConstants.EXTRA_HEIGHT, 0), 1e-6);
        // Weight and address use the shared scale and BLE extra keys, written out here as
        // literals.
        assertEquals(60.0, results.get(0).getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0), 1e-6);
        assertEquals(MAC, results.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));

        Intent stop = new Intent("ACTION_HEIGHT_SCALE_BLE_DISCONNECT");
        Robolectric.buildService(HeightScaleBleService.class, stop).create().get().onHandleWork(stop);
        // Checked by identity: disconnect drops the singleton, so the next getInstance() builds a
        // new one.
        assertTrue(HeightScaleBleManager.getInstance(app) != manager);
    }
}
