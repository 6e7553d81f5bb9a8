/*
 * Tests BleScanService and scan filter matching. Scan outcomes reach the test either as local
 * broadcasts, collected by the receiver that listen() registers, or through an
 * OnDeviceScanListener passed to startScan(). The Bluetooth adapter state is set on its
 * Robolectric shadow before each scan.
 */
package com.dravanex.qnble.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleScanServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Intent> received = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            received.add(intent);
        }
    };

    /**
     * Registers for the start and failure actions only, and returns the adapter from the system
     * BluetoothManager, whose shadow decides whether Bluetooth counts as on.
     */
    private BluetoothAdapter listen() {
        IntentFilter filter = new IntentFilter(BleScanService.ACTION_START_SCAN);
        filter.addAction(BleScanService.ACTION_SCAN_FAIL);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    // the scan manager is a process-wide singleton with this test's adapter: later tests need a new one
    @After
    public void tearDown() throws Exception {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        ScanManagerReset.drop();
    }

    // One test: the scan manager is a process-wide singleton holding the adapter it was built with
    @Test
    public void scanIsAnnouncedAndFailsOnlyWhileBluetoothIsOff() {
        BluetoothAdapter adapter = listen();
        shadowOf(adapter).setEnabled(false);
        BleScanService.startScan(context, "scale", true);
        // Broadcasts are posted to the main looper, so nothing arrives before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BleScanService.ACTION_START_SCAN, received.get(0).getAction());
        assertEquals("scale", received.get(0).getStringExtra(BleScanService.EXTRA_SCAN_ID));
        assertEquals(BleScanService.ACTION_SCAN_FAIL, received.get(1).getAction());
        // With Bluetooth off the announcement comes first, then the failure with ERROR_CODE_4.
        assertEquals(ScanListener.ERROR_CODE_4, received.get(1).getIntExtra(BleScanService.EXTRA_SCAN_FAIL_TYPE, 0));

        shadowOf(adapter).setEnabled(true);
        received.clear();
        BleScanService.startScan(context, "a", true);
        // Stopping straight after starting must not produce a failure: with Bluetooth on, only the
        // start announcement arrives.
        BleScanService.stopScan(context, "a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(BleScanService.ACTION_START_SCAN, received.get(0).getAction());
    }

    @Test
    public void aScanStartedWithAListenerReportsToIt() {
        shadowOf(listen()).setEnabled(false);
        List<Integer> failures = new ArrayList<>();
        BleScanService.startScan(context, "scale", new BleScanManager.OnDeviceScanListener() {
            @Override
            public void onDeviceAppear(ScanResult scanResult) {
            }

            @Override
            public void onScanFail(int errorCode) {
                failures.add(errorCode);
            }
        });
        // No looper idle precedes this check, so the failure reaches the listener before
        // startScan() returns.
        assertEquals(List.of(ScanListener.ERROR_CODE_4), failures);
    }

    @Test
    public void filtersMatchOnNameAndManufacturerData() {
        byte[] packet = {0x04, 0x09, 'Q', 'S', '1', 0x05, (byte) 0xFF, (byte) 0xA8, 0x01, (byte) 0xAA, (byte) 0xBB};
        // The packet holds a complete-name field QS1 and a manufacturer field whose company id
        // 0x01A8 is stored low byte first, followed by the data AA BB.
        ScanResult result = new ScanResult(null, ScanRecord.parseFromBytes(packet), -60);
        ScanFilter byName = new ScanFilter.Builder().setDeviceName("QS1").build();
        ScanFilter byData = new ScanFilter.Builder().setManufacturerData(0x01A8, new byte[]{(byte) 0xAA}).build();
        ScanFilter other = new ScanFilter.Builder().setManufacturerData(0x01A8, new byte[]{0x00}).build();

        // matches() succeeds when any filter in the list matches: other fails on its data but
        // byName matches. The one-byte AA filter matches the data AA BB, so a shorter filter value
        // matches the start of the data.
        assertTrue(ScanFilterManager.getInstance().matches(List.of(other, byName), result));
        assertTrue(ScanFilterManager.getInstance().matches(List.of(byData), result));
        assertFalse(ScanFilterManager.getInstance().matches(List.of(other), result));
    }
}
