/*
 * Drives the food-scale broadcast service under Robolectric by handing a start intent straight to
 * onHandleWork and then injecting raw advertisement bytes as local "device appear" broadcasts. A
 * receiver registered before each test captures the service's connection-state and food-scale-data
 * broadcasts. Two helpers split those captured intents into state codes and data intents. After
 * each test the shared scan manager is dropped so the next test builds one with its own adapter.
 */
package com.dravanex.scale.measure.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.ScanManagerReset;
import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleFoodBroadcastServiceTest {

    /**
     * Used both as the remote device behind each scan result and as the address every data
     * broadcast must carry.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:23";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every broadcast from every start within one test, so a second start in the same
     * test still sees the first start's intents.
     */
    private final List<Intent> received = new ArrayList<>();

    @Before
    public void listen() {
        // One filter covers both actions; states() and results() later tell them apart by action
        // suffix.
        IntentFilter filter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, filter);
        // The shadow default adapter is switched on before any test starts the service.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    // the scan manager is a process-wide singleton holding this test's adapter: later tests need a new one
    @After
    public void dropScanManager() throws Exception {
        ScanManagerReset.drop();
    }

    /**
     * The main looper is run for 500 ms of simulated time so that work the start posts with a
     * delay has run before any scan result arrives.
     */
    private void start(boolean doubleFunction) {
        Intent work = new Intent("ACTION_FOOD_BROADCAST_START_CONNECT").putExtra("EXTRA_USE_DOUBLE_FUNTION", doubleFunction);
        // create() gives a live service, and onHandleWork is then called directly on the test
        // thread instead of enqueueing the work.
        Robolectric.buildService(ScaleFoodBroadcastService.class, work).create().get().onHandleWork(work);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Wraps the bytes in a scan result with RSSI -50; idle() delivers the local broadcast and runs
     * whatever it posts without delay.
     */
    private void appear(byte[] record) {
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(record), -50);
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("action_device_appear").putExtra("extra_device_appear", result));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> states() {
        List<Integer> states = new ArrayList<>();
        for (Intent i : received) {
            // A state intent without the extra yields -9, which makes the state-sequence assertion
            // fail visibly.
            if (i.getAction().endsWith("CONNECTION_STATE")) states.add(i.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -9));
        }
        return states;
    }

    private List<Intent> results() {
        List<Intent> results = new ArrayList<>();
        for (Intent i : received) {
            if (i.getAction().endsWith("FOOD_SCALE_DATA")) results.add(i);
        }
        return results;
    }

    @Test
    public void kitchenScaleFramesBecomeFoodWeights() {
        start(false);
        // a 7A5F kitchen scale: 1234 g, steady and tared
        byte[] record = new byte[17];
        // Standard advertisement layout: byte 0 is the structure length (0x10 = 16, hence 17
        // bytes) and byte 1 is 0xFF, manufacturer-specific data.
        record[0] = 0x10; record[1] = (byte) 0xFF; record[2] = 0x7A; record[3] = 0x5F;
        // Bytes 5 and 6 are read high byte first: 0x04D2 = 1234.
        record[5] = 0x04; record[6] = (byte) 0xD2; record[7] = 3;
        // The flags byte is 0x80 | 0x10 | 0x02 = 0x92.
        record[10] = (byte) (0x80 | 0x10 | (1 << 1));
        appear(record);

        // If the service broadcast no data, get(0) throws and the test fails there.
        Intent data = results().get(0);
        assertEquals(1234, data.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0), 1e-6);
        assertTrue(data.getBooleanExtra("com.dravanex.scale.constant.EXTRA_IS_STEADY", false));
        assertTrue(data.getBooleanExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", false));
        assertEquals(MAC, data.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
        // 5 scale found, 1 measuring; 3 s without frames end it: 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the last three states are compared, because the start may already have broadcast
        // earlier states.
        assertEquals(List.of(5, 1, 0), states().subList(states().size() - 3, states().size()));
    }

    @Test
    public void oneToOneKitchenScalePairedWithAnotherPhoneIsNotMeasured() {
        // BLE support and the phone's adapter address are set before the start, since the two-way
        // check compares the scale's partner bytes with this address.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("AA:BB:CC:DD:EE:FF");
        start(true);
        // a 7A60 two-way kitchen scale that reports another phone (112233) as its partner
        byte[] record = new byte[27];
        // Length byte 0x1A = 26 gives the 27-byte record, with the type 7A60 at offsets 7 and 8.
        record[0] = 0x1A; record[1] = (byte) 0xFF; record[7] = 0x7A; record[8] = 0x60;
        // The partner bytes are stored in reverse, so 33 22 11 reads as 112233, which does not
        // match this phone's address ending DD:EE:FF.
        record[16] = 0x33; record[17] = 0x22; record[18] = 0x11;
        // Weight 0x01F4 = 500, high byte first.
        record[19] = 0x01; record[20] = (byte) 0xF4; record[24] = (byte) 0x82;
        appear(record);
        // A mismatched partner produces no data broadcast at all.
        assertTrue(results().isEmpty());

        // the same scale answering this phone (FFEEDD) is measured
        start(true);
        // Reversed, DD EE FF reads as FFEEDD, the tail of the adapter address set above.
        record[16] = (byte) 0xDD; record[17] = (byte) 0xEE; record[18] = (byte) 0xFF;
        appear(record);
        assertEquals(500, results().get(0).getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0), 1e-6);
    }
}
