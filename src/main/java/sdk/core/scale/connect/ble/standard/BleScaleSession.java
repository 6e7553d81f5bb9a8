package sdk.core.scale.connect.ble.standard;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import sdk.core.ble.base.service.BaseBleManager;
import sdk.core.ble.base.service.BaseBleService;
import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.api.ScaleConnectionApi;
import sdk.core.scale.device.DeviceCallbackHolder;
import sdk.core.scale.measure.MeasureEventDispatcher;

/**
 * Singleton service for one scale connection: relays BLE manager callbacks to the parser and
 * parser results to the measure dispatcher.
 */
public class BleScaleSession extends BaseBleService implements ScaleBleManager.Callbacks, ScaleDataCallback, ScaleConnectionApi {

    private static final String TAG = "megafitOmegafit0O0o";

    private static BleScaleSession instance;

    private BleUser user;

    private BleScale scale;

    private ScaleDataParser parser;

    private MeasureEventDispatcher session;
    private ScaleBleManager bleManager;

    private BleScaleSession(Context context) {
        super(context);
    }

    /**
     * Built on first call; close() clears the instance, so the next call builds a fresh one.
     */
    protected static BleScaleSession getInstance(Context context) {
        if (instance == null) {
            instance = new BleScaleSession(context);
        }
        return instance;
    }

    @Override
    public void onWeightUpdate(double allWeight, double leftWeight) {
        if (session != null) {
            session.dispatchWeight(allWeight, leftWeight);
        }
    }

    @Override
    public void startSession(Context context, BleScale scale, BleUser user) {
        // Without both user and scale, nothing connects and any existing link is torn down; with
        // no manager, close() runs directly.
        if (user == null || scale == null) {
            if (bleManager == null) {
                LogUtils.log(TAG, "mBleManager为空断开连接");
                close();
            } else {
                bleManager.disconnect();
            }
            LogUtils.log(TAG, "bleUser=" + user + ",bleScale=" + scale);
            return;
        }
        this.user = user;
        this.scale = scale;
        deviceAddress = scale.brabelixOmegafit00oO();
        // The dispatcher is reused between sessions and only its device address is updated.
        if (session == null) {
            session = new MeasureEventDispatcher(deviceAddress, mContext);
        } else {
            session.setDeviceAddress(deviceAddress);
        }
        super.connect(deviceAddress);
    }

    @Override
    public void onMeasured(ScaleMeasuredBean scaleData) {
        if (session != null) {
            session.dispatchMeasured(scaleData);
        }
    }

    @Override
    public void onStoredMeasurements(List<ScaleMeasuredBean> scaleDataList) {
        if (session != null) {
            session.dispatchStoredData(scaleDataList);
        }
    }

    @RequiresApi(api = 18)
    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Data that arrives before onDeviceReady or after close() is dropped, because the parser
        // is null then.
        if (null != parser) {
            LogUtils.logMessage("收到 " + LogUtils.toHexString(bluetoothGattCharacteristic.getValue()));
            parser.parse(bluetoothGattCharacteristic.getUuid(), bluetoothGattCharacteristic.getValue());
        }
    }

    @Override
    public void onGetStableWeight(double weights) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weights);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @RequiresApi(api = 18)
    @Override
    public void onWriteData(UUID characteristic, byte[] value) {
        LogUtils.logMessage("发送 " + LogUtils.toHexString(value));
        bleManager.writeData(value);
    }

    @Override
    public void onRequestDisconnect() {
        close();
    }

    @Override
    public void onMeasureStateChange(int newState) {
        LogUtils.logDebug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are ignored while not connected.
        if (!isConnected) {
            return;
        }
        if (session != null) {
            session.dispatchStateChange(newState);
        }

    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // The parser is built only once the device is ready, from the scale and user stored by
        // startSession.
        parser = new ScaleDataParser(scale, user, this);
    }

    @RequiresApi(api = 18)
    @Override
    public void close() {
        parser = null;
        // The device callback holder is cleared only when this scale value is 130.
        if (scale != null && scale.brabelixOmegafit0O0o() == 130) {
            DeviceCallbackHolder.getInstance().setCallback(null);
        }
        if (bleManager != null && isConnected) {
            bleManager.disconnect();
        }
        // Cleared after the disconnect call, since that call is guarded by this flag.
        isConnected = false;
        if (session != null) {
            // Listeners get state 0 before the dispatcher is dropped.
            session.dispatchStateChange(0);
        }
        deviceAddress = null;
        session = null;
        LogUtils.logMessage("秤连接服务onDestroy");
        super.close();
        // Cleared last so that getInstance creates a new session afterwards.
        instance = null;
    }

    @Override
    protected BaseBleManager createBleManager() {
        // One manager per instance, reused on later calls.
        if (bleManager == null) {
            bleManager = new ScaleBleManager(mContext);
        }
        return bleManager;
    }

}
