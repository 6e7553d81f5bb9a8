/*
 * Base class for scan implementations. It keeps the context, a main-thread Handler for delivering
 * results, and the adapter from BleUtils, which BleScanManager checks for null before scanning.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdk.scale.common.util.BleUtils;

/**
 * 扫描实现的基类，结果在主线程交给 ScanListener
 */
public abstract class BaseScanManager {
    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final BluetoothAdapter bluetoothAdapter;

    protected BaseScanManager(Context context) {
        this.context = context;
        this.bluetoothAdapter = BleUtils.getBluetoothAdapter(context);
    }

    public abstract void startScan(ScanListener callback, boolean isNotCheckGps);

    abstract void stopScan();
}
