/*
 * Runs ScaleBleService through one connect, one reading and one disconnect. startConnect() queues
 * work that the test runs via onHandleWork(), which opens GATT to the scale and broadcasts the
 * connection state. A notification fed to the BleScaleSession singleton is then broadcast as a
 * real-time weight. Disconnect work broadcasts state 0 and replaces the singleton.
 */
package com.dravanex.scale.measure.ble;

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

import sdk.core.scale.connect.ble.standard.BleScaleSession;
import talnevex.lib.scale.constant.ScaleUuids;

@RunWith(RobolectricTestRunner.class)
public class ScaleBleServiceTest {

    private static final String MAC = "AA:BB:CC:DD:EE:10";

    @Test
    public void startConnectOpensGattAndReadingsBecomeBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        // One receiver collects both connection-state and real-time-weight broadcasts in arrival
        // order.
        IntentFilter filter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, filter);

        BleScale scale = new BleScale();
        scale.setMac(MAC);
        BleUser user = new BleUser();
        user.setHeight(170);
        ScaleBleService.startConnect(app, scale, user);
        Intent work = shadowOf(app).getNextStartedService();
        // Robolectric only records the start request, so the work runs on a created service; the
        // idle then delivers its local broadcasts.
        Robolectric.buildService(ScaleBleService.class, work).create().get().onHandleWork(work);
        shadowOf(Looper.getMainLooper()).idle();

        // the scale's address gets a GATT connection, and the start is broadcast
        assertFalse(shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().isEmpty());
        // -9 differs from every expected state, so a missing extra cannot pass as 0 or 2.
        assertEquals(2, received.get(0).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
        assertEquals(MAC, received.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));

        BleScaleSession manager = BleScaleSession.getInstance(app);
        manager.onDeviceReady();
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ScaleUuids.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // live weight 0x02EE = 750 -> 75.0 kg
        notify.setValue(new byte[]{0x10, 11, 1, 0x02, (byte) 0xEE, 0, 0, 0, 0, 0, 0});
        // Cleared just before the frame so only broadcasts caused by it are searched.
        received.clear();
        manager.onCharacteristic(notify);
        shadowOf(Looper.getMainLooper()).idle();
        Intent weight = null;
        // Keeps the last real-time weight broadcast; if none came, weight stays null and the next
        // line throws.
        for (Intent i : received) {
            if (i.getAction().endsWith("REAL_TIME_WEIGHT")) weight = i;
        }
        assertEquals(75.0, weight.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0), 1e-6);

        // disconnect work closes the session: listeners get state 0
        received.clear();
        Intent stop = new Intent("ACTION_SCALE_BLE_DISCONNECT");
        Robolectric.buildService(ScaleBleService.class, stop).create().get().onHandleWork(stop);
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the newest broadcast after disconnect, whatever came before it.
        assertEquals(0, received.get(received.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
        // Compared by identity: disconnect discards the session, so getInstance() builds a new
        // one.
        assertTrue(BleScaleSession.getInstance(app) != manager);
    }
}
