/*
 * Runs a BLE scan through the platform BluetoothLeScanner on Android 6.0 and later. startScan
 * stores the listener, turns the filters held by ScanFilterManager into platform filters and
 * starts a low-latency scan. Each platform result is parsed into this package's ScanRecord, then
 * posted through the inherited handler and delivered to the listener as a ScanResult of device,
 * record and RSSI. stopScan halts the scan and drops the listener, so results only arrive between
 * a startScan and the next stopScan.
 */
package com.dravanex.qnble.scanner;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresPermission;

import sdk.ble.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.M)
public class MarshmallowScanManager extends BaseScanManager {

    private static final String TAG = "MarshmallowScanManager";

    /**
     * One callback instance serves both start and stop, because the platform stopScan identifies
     * the running scan by the same callback object.
     */
    private ScanCallback scanCallback = new ScanCallback() {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onScanResult(int callbackType, final android.bluetooth.le.ScanResult result) {
            // The record is parsed before posting, but the listener is read only inside run, so a
            // result queued just before stopScan is dropped once callback is null.
            final ScanRecord scanRecord = ScanRecord.parseFromBytes(result.getScanRecord().getBytes());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onScanResult(new ScanResult(result.getDevice(), scanRecord, result.getRssi()));
                    }
                }
            });
        }
    };

    private ScanListener callback;

    public MarshmallowScanManager(Context context) {
        super(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void startScan(ScanListener callback, boolean isNotCheckGps) {
        this.callback = callback;

        List<ScanFilter> filters = ScanFilterManager.getInstance().getFilters();
        List<android.bluetooth.le.ScanFilter> scanFilters = new ArrayList<>();

        // A null or empty filter list leaves scanFilters empty, and the scan then runs unfiltered.
        if (filters != null && !filters.isEmpty()) {
            for (ScanFilter filter : filters) {
                android.bluetooth.le.ScanFilter scanFilter = ScanFilterConverter.toPlatform(filter);
                scanFilters.add(scanFilter);
            }
        }

        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        android.bluetooth.le.BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        // getBluetoothLeScanner returns null while Bluetooth is off; the scan is then skipped with
        // only a log line, and the listener gets no call.
        if (scanner == null) {
            LogUtils.log(TAG, "internalStartScan skipped, scanner unavailable");
            return;
        }
        scanner.startScan(scanFilters, settings, scanCallback);
        LogUtils.log(TAG, "internalStartScan");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    void stopScan() {
        LogUtils.log(TAG, "internalStopScan");
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        callback = null;
    }
}
