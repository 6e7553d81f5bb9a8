/*
 * Exercises ScaleBroadcastService, which reads a scale from its advertising records rather than
 * from a connection. After the startConnect() work is run by hand, each appear() sends a local
 * device-appear broadcast carrying a ScanResult built from a frame121() record. The service
 * answers with connection-state, real-time weight and measurement broadcasts collected in
 * received, and last() picks the newest one of an action. The test walks through start, live
 * weight, a steady result with its repeat, and disconnect.
 */
package com.dravanex.scale.measure.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleBroadcastServiceTest {

    private static final String MAC = "AA:BB:CC:DD:EE:21";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> received = new ArrayList<>();

    // the scan manager is a process-wide singleton holding this test's adapter: later tests need a new one
    @After
    public void dropScanManager() throws Exception {
        com.dravanex.qnble.scanner.ScanManagerReset.drop();
    }

    /** a type-121 advertising record: flags, then manufacturer data up to byte 30 */
    static byte[] frame121(boolean steady, int weightRaw, int resistance, int measureCode) {
        byte[] b = new byte[31];
        // Byte 3 is the manufacturer field's length, 0x1B = 27: the type byte plus 26 data bytes,
        // reaching exactly index 30 of the 31-byte record.
        b[0] = 0x02; b[1] = 0x01; b[2] = 0x06; b[3] = 0x1B; b[4] = (byte) 0xFF;
        // Bit 0 carries the steady flag; bit 1 is always set.
        b[20] = (byte) ((steady ? 1 : 0) | (1 << 1));
        // Weight and resistance are stored low byte first, the measure code high byte first: 7250
        // = 0x1C52 gives b[21] = 0x52 and b[22] = 0x1C.
        b[21] = (byte) weightRaw; b[22] = (byte) (weightRaw >> 8);
        b[23] = (byte) resistance; b[24] = (byte) (resistance >> 8);
        b[29] = (byte) (measureCode >> 8); b[30] = (byte) measureCode;
        return b;
    }

    private void appear(byte[] record) {
        // The ScanResult wraps the shadow device for MAC, so the service's results carry that
        // address; the idle delivers the local broadcast and whatever the service sends back.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(record), -50);
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("action_device_appear").putExtra("extra_device_appear", result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent last(String action) {
        // Returns the newest collected intent with exactly this action, or null if none.
        Intent found = null;
        for (Intent i : received) {
            if (i.getAction().equals(action)) found = i;
        }
        return found;
    }

    @Test
    public void broadcastScaleFramesBecomeWeightAndMeasurement() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        IntentFilter filter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, filter);
        BleScale scale = new BleScale();
        scale.setMac(MAC);
        scale.setModelId("0001");
        scale.setScaleCategory(121);
        BleUser user = new BleUser();
        user.setHeight(170);
        user.setGender(1);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        user.setBirthday(birthday.getTime());

        ScaleBroadcastService.startConnect(app, scale, user, true);
        Intent work = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ScaleBroadcastService.class, work).create().get().onHandleWork(work);
        shadowOf(Looper.getMainLooper()).idle();

        // the first frame starts the measurement (state 1), frames after it report: 72.50 kg
        appear(frame121(false, 7200, 0, 0));
        assertNull(last("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT"));
        appear(frame121(false, 7250, 0, 0));
        // Raw 7250 reads as 72.50 kg, hundredths of a kilogram.
        assertEquals(72.5, last("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT")
                .getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0), 1e-6);
        assertEquals(1, last("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
                .getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));

        // a steady frame gives the measurement once; its repeats are dropped
        appear(frame121(true, 7260, 500, 7));
        appear(frame121(true, 7260, 500, 7));
        // Counts every measurement broadcast, not just the last, so a second one from the repeated
        // frame would be caught.
        int results = 0;
        for (Intent i : received) {
            if (i.getAction().endsWith("REAL_TIME_DATA")) results++;
        }
        assertEquals(1, results);
        ScaleMeasuredBean bean = last("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA")
                .getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA");
        // The measured weight comes from the steady frame: 7260 -> 72.6 kg.
        assertEquals(72.6, bean.getScaleData().getWeight(), 1e-6);
        assertEquals(MAC, last("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA")
                .getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));

        // disconnect work ends the measurement: state 0
        Intent stop = new Intent("ACTION_BROADCAST_DISCONNECT");
        // Runs the disconnect work like the start work, on a new service instance.
        Robolectric.buildService(ScaleBroadcastService.class, stop).create().get().onHandleWork(stop);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, last("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
                .getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
        received.clear();
        // With the list cleared, a frame after disconnect shows the service no longer turns frames
        // into live weight.
        appear(frame121(false, 7000, 0, 0));
        assertNull(last("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT"));
        // The bean taken from the earlier broadcast still holds a user.
        assertNotNull(bean.getUser());
    }
}
