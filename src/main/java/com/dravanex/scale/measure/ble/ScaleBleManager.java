package com.dravanex.scale.measure.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.ble.core.connection.base.BaseBleConnection;
import sdk.core.base.ble.manager.BaseBleManager;
import sdk.core.scale.decoder.impl.ScaleResultHandler;
import sdk.core.scale.decoder.impl.YolandaDecoderImpl;
import talnevex.core.scale.measure.MeasurePresenter;
import talnevex.lib.scale.measure.ble.va.VaBleManager;

/**
 * 蓝牙秤连接管理：连接秤，设备就绪后把收到的数据交给解析器，解析结果以本地广播发出
 */
public class ScaleBleManager extends BaseBleConnection implements VaBleManager.VaListener, ScaleResultHandler {

    private static final String TAG = "ScaleBleManager";
    private static ScaleBleManager instance;
    private VaBleManager bleManager;
    private YolandaDecoderImpl decoder;
    private BleScale bleScale;
    private BleUser bleUser;
    private MeasurePresenter presenter;

    private ScaleBleManager(Context context) {
        super(context);
    }

    /** 第一次调用时创建；close 之后再调用会创建新的实例 */
    public static ScaleBleManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleBleManager(context);
        }
        return instance;
    }

    /** 没有秤或用户时不连接，断开已有的连接 */
    public void startConnect(Context context, BleScale scale, BleUser user) {
        LogUtils.log(TAG, "bleUser=" + user + ",bleScale=" + scale);
        if (scale == null || user == null) {
            disconnect();
            return;
        }
        bleScale = scale;
        bleUser = user;
        if (presenter == null) {
            presenter = new MeasurePresenter(scale.getMac(), this.context);
        } else {
            presenter.setDeviceAddress(scale.getMac());
        }
        connect(scale.getMac());
    }

    public void disconnect() {
        close();
    }

    @Override
    public void createDecoder() {
        decoder = new YolandaDecoderImpl(bleScale, bleUser, this);
    }

    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (decoder == null) {
            return;
        }
        LogUtils.log(TAG, "收到 " + LogUtils.toHexString(characteristic.getValue()));
        decoder.onDataReceived(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void sendData(UUID characteristicUuid, byte[] data) {
        LogUtils.log(TAG, "发送 " + LogUtils.toHexString(data));
        bleManager.writeData(data);
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
        if (presenter != null) {
            presenter.sendRealTimeWeight(allWeight, leftWeight);
        }
    }

    @Override
    public void onWeightChanged(double weight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
        if (presenter != null) {
            presenter.sendRealTimeData(bean);
        }
    }

    @Override
    public void onMeasureStateChange(int newState) {
        if (presenter != null && measuring) {
            presenter.sendConnectionState(newState);
        }
    }

    @Override
    public void close() {
        decoder = null;
        super.close();
        measuring = false;
        if (presenter != null) {
            presenter.sendConnectionState(0);
        }
        instance = null;
    }

    @Override
    protected BaseBleManager createBleManager() {
        if (bleManager == null) {
            bleManager = new VaBleManager(context);
        }
        return bleManager;
    }
}
