/*
 * Connects to a height scale and turns its results into local broadcasts. startConnect stores the
 * scale and user and connects to the scale's MAC address. createDecoder builds the decoder from
 * that stored pair. Incoming characteristics go to the decoder, which writes commands back through
 * sendData and reports final heights, live heights and failures through the HeightResultCallback
 * methods. Each of those reports is broadcast with the device address. close clears the decoder
 * and the singleton, so a later getInstance starts from scratch.
 */
package com.dravanex.heightscale.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.ble.core.connection.base.BaseBleConnection;
import sdk.core.base.ble.manager.BaseBleManager;
import sdk.scale.height.constant.HeightScaleConstants;
import sdk.scale.height.cp30a.HeightCP30ADecoder;
import sdk.scale.height.cp30a.HeightResultCallback;

/**
 * 身高秤连接管理：连接 ABF0 服务，设备就绪后把收到的数据交给解析器，结果以本地广播发出
 */
public class HeightScaleBleManager extends BaseBleConnection implements HeightResultCallback, HeightScaleGattManager.Listener {

    private static final String TAG = "HeightScaleBleManager";
    /**
     * This is set by getInstance and cleared by close. Neither method is synchronized.
     */
    private static HeightScaleBleManager instance;
    private HeightScaleGattManager bleManager;
    private HeightCP30ADecoder decoder;
    private BleScale bleScale;
    private BleUser bleUser;

    private HeightScaleBleManager(Context context) {
        super(context);
    }

    /** 第一次调用时创建；close 之后再调用会创建新的实例 */
    public static HeightScaleBleManager getInstance(Context context) {
        // Because close nulls instance, a call after close creates a new manager with no decoder
        // and no GATT manager.
        if (instance == null) {
            instance = new HeightScaleBleManager(context);
        }
        return instance;
    }

    /** 没有秤或用户时不连接，断开已有的连接 */
    public void startConnect(Context context, BleScale scale, BleUser user) {
        LogUtils.log(TAG, "bleUser=" + user + ",bleScale=" + scale);
        if (scale == null || user == null) {
            // disconnect ends in close, which also clears the singleton, so a later call to
            // getInstance returns a new object.
            disconnect();
            return;
        }
        bleScale = scale;
        bleUser = user;
        connect(scale.getMac());
    }

    public void disconnect() {
        close();
    }

    @Override
    public void createDecoder() {
        // This reads bleScale and bleUser, so a decoder built before startConnect stores them
        // receives nulls.
        decoder = new HeightCP30ADecoder(bleScale, bleUser, this);
    }

    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Data that arrives before the decoder exists, or after close, is dropped.
        if (decoder == null) {
            return;
        }
        LogUtils.log(TAG, "收到 " + LogUtils.toHexString(characteristic.getValue()));
        decoder.decode(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void sendData(UUID uuid, byte[] data) {
        LogUtils.log(TAG, "发送 " + LogUtils.toHexString(data));
        // bleManager exists only once createBleManager has run, and each write goes through it
        // whatever the uuid is.
        bleManager.write(data);
    }

    @Override
    public void onHeightResult(ScaleHeightBean bean) {
        Intent intent = new Intent(HeightScaleConstants.ACTION_HEIGHT_RESULT);
        // All three broadcasts put deviceAddress under this same key.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra(HeightScaleConstants.EXTRA_HEIGHT, bean.getHeight());
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", bean.getWeight());
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onRealTimeHeight(double height) {
        Intent intent = new Intent(HeightScaleConstants.ACTION_REAL_TIME_HEIGHT);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra(HeightScaleConstants.EXTRA_REAL_TIME_HEIGHT, height);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onMeasureFailed() {
        Intent intent = new Intent(HeightScaleConstants.ACTION_MEASURE_HEIGHT_FAIL);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * These listener callbacks have nothing to do in this manager.
     */
    @Override
    public void onServiceFound(UUID serviceUUID) {
    }

    @Override
    public void onWeightChanged(double weight) {
    }

    @Override
    public void onHeightStatus(int status) {
    }

    @Override
    public void onStableChanged(boolean isStabilized) {
    }

    @Override
    public void onStateChanged(int newState) {
        LogUtils.log(TAG, "onStateChanged:" + newState);
    }

    @Override
    public void close() {
        // The decoder is cleared first, so characteristics that arrive while the base close runs
        // are dropped by onCharacteristic.
        decoder = null;
        super.close();
        measuring = false;
        // Clearing the singleton makes the next getInstance build a new manager instead of
        // returning this closed one.
        instance = null;
    }

    @Override
    protected BaseBleManager createBleManager() {
        // Within one instance the same GATT manager is reused for every connection. A new
        // instance, made after close, builds its own.
        if (bleManager == null) {
            bleManager = new HeightScaleGattManager(context);
        }
        return bleManager;
    }
}
