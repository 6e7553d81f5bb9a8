package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdk.scale.common.util.BleUtils;

/**
 * Bluetooth LE device scanner.
 */
public abstract class BleScanner {

    /**
     * The instance is created once. The context from the first call is kept for every later call.
     */
    private static BleScanner instance ;
    protected Context context;
    protected BluetoothAdapter bluetoothAdapter;
    /**
     * This flag is volatile because it is read and written from different threads.
     */
    protected volatile boolean scanning = false;//处于该状态时，表示正在扫描
    protected final Handler handler ;//主线程的Handler

    /**
     * Construct方法初始化BluetoothAdapter和Handler。
     *
     * @param context
     */
    protected BleScanner(Context context) {
        this.context = context;
        bluetoothAdapter = BleUtils.getBluetoothAdapter(context);//获取一个蓝牙适配器。
        // The handler is bound to the main looper, so posted work runs on the main thread
        // whichever thread built the scanner.
        handler =new Handler(Looper.getMainLooper());
    }


    /**
     * Returns a ble scanner instance.
     */
    public static BleScanner getInstance(Context context) {
        if (instance == null) {
            instance = new BleScannerImpl(context);
        }
        return instance;
    }

    /**
     * Starts a scan for Bluetooth LE devices.
     *
     * @param scanCallback Used to be called when scan result is ready.
     *                     当扫描结果准备就绪时调用。
     * @param isNotCheckGPSPermission  是否检查了GPS权限
     */
    abstract void startScanInternal(BleScanCallback scanCallback,boolean isNotCheckGPSPermission);


    public void startScan(BleScanCallback scanCallback,boolean isNotCheckGPSPermission) {
    }

    /**
     * Stops an ongoing Bluetooth LE device scan.
     */
    abstract void stopScanInternal();

    public void stopScan(BleScanCallback scanCallback){
    }



}
