/*
 * Shares one underlying scan among many callers, each identified by a scan id. The first startScan
 * starts the scan, and it stops only once every id has been stopped or stopAllScans is called.
 * Each result is sent as a local broadcast and then to each registered listener, and failures go
 * out the same two ways through notifyFail. The scanning flag shows whether the underlying scan is
 * running. It is reset on failure, while the ids are kept.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import sdk.ble.common.utils.LogUtils;

/**
 * 按扫描 id 管理扫描：有 id 在扫描时保持扫描，结果以 action_device_appear 本地广播发出，
 * 失败以 action_scan_fail 发出
 */
public class BleScanManager {
    private static final String TAG = "BleScanManager";
    /**
     * volatile, together with the double check in getInstance, so only one instance is built even
     * when threads race on first use. Only the first caller's context is used.
     */
    private static volatile BleScanManager instance;

    private final Context context;
    private final BaseScanManager scanManager;
    /**
     * A set, so starting the same id twice needs only one stopScan to remove it.
     */
    private final Set<String> scanIds = new LinkedHashSet<>();
    private final List<OnDeviceScanListener> listeners = new ArrayList<>();
    private boolean scanning;

    /** 设备扫描监听 */
    public interface OnDeviceScanListener {
        void onDeviceAppear(ScanResult scanResult);

        void onScanFail(int errorCode);
    }

    private final ScanListener scanListener = new ScanListener() {
        @Override
        public void onScanResult(ScanResult scanResult) {
            Intent intent = new Intent(BleScanService.ACTION_DEVICE_APPEAR);
            intent.putExtra(BleScanService.EXTRA_DEVICE_APPEAR, scanResult);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            // Iterates over a copy, so a listener may add or remove listeners during its callback.
            for (OnDeviceScanListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceAppear(scanResult);
            }
        }

        @Override
        public void onScanFailed(int errorcode) {
            // The ids stay registered after a failure, so the next startScan starts a new scan
            // that serves all of them.
            scanning = false;
            notifyFail(errorcode);
        }
    };

    private BleScanManager(Context context) {
        // Using the application context keeps the singleton from holding an Activity. The given
        // context is the fallback when getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.scanManager = new MarshmallowScanManager(this.context);
    }

    public static BleScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BleScanManager.class) {
                if (instance == null) {
                    instance = new BleScanManager(context);
                }
            }
        }
        return instance;
    }

    public void addScanListener(OnDeviceScanListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeScanListener(OnDeviceScanListener listener) {
        listeners.remove(listener);
    }

    /** 开始扫描，蓝牙不可用时发出扫描失败 */
    public void startScan(String scanId, boolean isNotCheckGps) {
        BluetoothAdapter adapter = scanManager.bluetoothAdapter;
        // When Bluetooth is unavailable, the id is not recorded and only the failure notification
        // is sent.
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            LogUtils.log(TAG, "蓝牙不可用，无法扫描：" + scanId);
            notifyFail(ScanListener.ERROR_CODE_4);
            return;
        }
        scanIds.add(scanId);
        // isNotCheckGps takes effect only for the call that actually starts the scan. Later ids
        // join the running scan with the first caller's setting.
        if (!scanning) {
            scanning = true;
            scanManager.startScan(scanListener, isNotCheckGps);
        }
    }

    /** 停止该 id 的扫描，没有其它 id 时停止扫描 */
    public void stopScan(String scanId) {
        scanIds.remove(scanId);
        if (scanIds.isEmpty()) {
            stopAllScans();
        }
    }

    public void stopAllScans() {
        scanIds.clear();
        if (scanning) {
            scanning = false;
            scanManager.stopScan();
        }
    }

    private void notifyFail(int errorCode) {
        Intent intent = new Intent(BleScanService.ACTION_SCAN_FAIL);
        intent.putExtra(BleScanService.EXTRA_SCAN_FAIL_TYPE, errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        for (OnDeviceScanListener listener : new ArrayList<>(listeners)) {
            listener.onScanFail(errorCode);
        }
    }
}
