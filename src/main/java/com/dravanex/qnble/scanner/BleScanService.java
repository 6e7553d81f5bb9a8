/*
 * Static entry points that start and stop Bluetooth LE scans. Each start or stop call first sends
 * a local broadcast carrying the scan id, then passes the request to the singleton BleScanManager
 * from getInstance(context). The only state shared between calls is the static scanListener, which
 * the listener overload sets and every start overload except the GPS-flag one detaches from the
 * manager before starting a scan.
 */
package com.dravanex.qnble.scanner;

import android.content.Context;
import android.content.Intent;

import sdk.ble.common.utils.LogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 扫描服务
 */
public class BleScanService {
    public static final String TAG = "BleScanService";
    public static final String ACTION_START_SCAN = "action_start_scan";   //开始扫描
    public static final String ACTION_STOP_SCAN = "action_stop_scan"; //停止扫描
    public static final String ACTION_DEVICE_APPEAR = "action_device_appear"; //设备出现
    public static final String EXTRA_SCAN_ID = "extra_scan_id";   //扫描id
    public static final String EXTRA_DEVICE_APPEAR = "extra_device_appear"; //设备出现
    public static final String ACTION_SCAN_FAIL = "action_scan_fail"; //扫描失败
    public static final String EXTRA_SCAN_FAIL_TYPE = "extra_scan_fail_type"; //扫描失败类型
    private static final int SCAN_TIMEOUT = 10 * 1000;//10s扫描超时时间
    public static final String EXTRA_NOT_CHECK_GPS_PERMISSION = "extra_not_check_gps_permission";//是否不检查GPS权限
    /**
     * Holds the listener last registered through the listener overload, so a later start call can
     * remove it from the manager before the next scan begins.
     */
    private static BleScanManager.OnDeviceScanListener scanListener; //设备扫描监听


    public static void startScan(Context context, String scanId) {
        Intent scanIntent = new Intent(ACTION_START_SCAN); //启动扫描广播
        scanIntent.putExtra(EXTRA_SCAN_ID, scanId);   //扫描id
        LocalBroadcastManager.getInstance(context).sendBroadcast(scanIntent);   //广播发送启动扫描
        LogUtils.log(TAG, "onHandleWork广播启动扫描：" + scanId);
        // This intent was built without the GPS extra, so the default false is what reaches the
        // manager.
        boolean isNotCheckGPSPermission = scanIntent.getBooleanExtra(BleScanService.EXTRA_NOT_CHECK_GPS_PERMISSION, false);//是否检查权限


        // Detaches the stored listener from the manager, but the field keeps its value.
        if (scanListener != null) {
            BleScanManager instance = BleScanManager.getInstance(context);
            instance.removeScanListener(scanListener);
        }
        //初始化扫描管理服务对象
        BleScanManager scanManager = BleScanManager.getInstance(context);
        //传入扫描id
        scanManager.startScan(scanId, isNotCheckGPSPermission);
    }

    /**
     * The parameter shadows the static field, so the field must be named as
     * BleScanService.scanListener below. The caller's listener replaces the one given before.
     */
    public static void startScan(Context context, String scanId, BleScanManager.OnDeviceScanListener scanListener) {
        Intent scanIntent = new Intent(ACTION_START_SCAN); //启动扫描广播
        scanIntent.putExtra(EXTRA_SCAN_ID, scanId);   //扫描id
        LocalBroadcastManager.getInstance(context).sendBroadcast(scanIntent);   //广播发送启动扫描
        LogUtils.log(TAG, "onHandleWork广播启动扫描：" + scanId);
        boolean isNotCheckGPSPermission = scanIntent.getBooleanExtra(BleScanService.EXTRA_NOT_CHECK_GPS_PERMISSION, false);//是否检查权限

        // The parameter of the same name shadows the field, so the field must be qualified with
        // the class name here and below.
        if (BleScanService.scanListener != null) {
            BleScanManager instance = BleScanManager.getInstance(context);
            instance.removeScanListener(BleScanService.scanListener);
        }
        //初始化扫描管理服务对象
        BleScanManager scanManager = BleScanManager.getInstance(context);
        // The old listener is removed before the new one is stored and added, so one call never
        // leaves two listeners from this class registered.
        BleScanService.scanListener = scanListener;
        scanManager.addScanListener(scanListener);
        //传入扫描id
        scanManager.startScan(scanId, isNotCheckGPSPermission);
    }


    /**
     * Sends no broadcast, unlike the overload taking a scan id, and stops every scan in the
     * manager, not just one.
     */
    public static void stopScan(Context context) {
        //初始化扫描管理服务对象
        BleScanManager scanManager = BleScanManager.getInstance(context);
        //停止扫描
        scanManager.stopAllScans();//停止扫描
    }


    /**
     * Only start overload that puts the GPS flag into the broadcast, so receivers see the caller's
     * value; it leaves listener registrations untouched.
     */
    public static void startScan(Context context, String scanId, boolean isNotCheckGPSPermission) {
        Intent scanIntent = new Intent(ACTION_START_SCAN); //启动扫描广播
        scanIntent.putExtra(EXTRA_SCAN_ID, scanId);   //扫描id
        scanIntent.putExtra(EXTRA_NOT_CHECK_GPS_PERMISSION, isNotCheckGPSPermission);
        LocalBroadcastManager.getInstance(context).sendBroadcast(scanIntent);   //广播发送启动扫描
        LogUtils.log(TAG, "广播开始扫描：" + scanId);
        //初始化扫描管理服务对象
        BleScanManager scanManager = BleScanManager.getInstance(context);
        //传入扫描id
        scanManager.startScan(scanId, isNotCheckGPSPermission);
    }

    /**
     * Broadcasts ACTION_STOP_SCAN with the id, then stops only the scan with that id.
     */
    public static void stopScan(Context context, String scanId) {
        Intent scanIntent = new Intent(ACTION_STOP_SCAN); //停止扫描广播
        scanIntent.putExtra(EXTRA_SCAN_ID, scanId);   //扫描id
        LocalBroadcastManager.getInstance(context).sendBroadcast(scanIntent);   //广播发送停止扫描
        LogUtils.log(TAG, "广播停止扫描：" + scanId);
        //初始化扫描管理服务对象
        BleScanManager scanManager = BleScanManager.getInstance(context);
        //停止扫描
        scanManager.stopScan(scanId);//停止扫描
    }

}
