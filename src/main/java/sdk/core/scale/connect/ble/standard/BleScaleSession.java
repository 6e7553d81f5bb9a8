/*
 * Drives one Bluetooth scale measurement session as a process-wide singleton. startSession stores
 * the scale and user, creates or retargets a MeasurePresenter for the scale's MAC, and connects
 * through the base connection. Once the device is ready, incoming characteristic values go to a
 * YolandaDecoderImpl built from the stored scale and user. The results that come back through this
 * object's callbacks (weights, measurements, stored records, state changes) are forwarded to the
 * presenter, and stable weights are broadcast locally. The presenter, decoder and VaBleManager are
 * shared fields; close clears them along with the singleton, so the next getInstance builds a
 * fresh object.
 */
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

import sdk.core.base.ble.manager.BaseBleManager;
import sdk.ble.core.connection.base.BaseBleConnection;
import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.api.ScaleConnectionApi;
import sdk.core.scale.device.DeviceCallbackHolder;
import talnevex.core.scale.measure.MeasurePresenter;
import sdk.core.scale.decoder.impl.ScaleResultHandler;
import sdk.core.scale.decoder.impl.YolandaDecoderImpl;
import talnevex.lib.scale.measure.ble.va.VaBleManager;

public class BleScaleSession extends BaseBleConnection implements VaBleManager.VaListener, ScaleResultHandler, ScaleConnectionApi {

    private static final String TAG = "megafitOmegafit0O0o";

    /**
     * Set back to null by close, so a getInstance call after close creates a new session object.
     */
    private static BleScaleSession instance;

    private BleUser user;

    private BleScale scale;

    private YolandaDecoderImpl parser;

    private MeasurePresenter session;
    private VaBleManager bleManager;

    private BleScaleSession(Context context) {
        super(context);
    }

    /**
     * Lazily creates the instance without synchronization; while an instance exists, the context
     * passed on later calls is ignored.
     */
    public static BleScaleSession getInstance(Context context) {
        if (instance == null) {
            instance = new BleScaleSession(context);
        }
        return instance;
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
        if (session != null) {
            session.sendRealTimeWeight(allWeight, leftWeight);
        }
    }

    @Override
    public void startSession(Context context, BleScale scale, BleUser user) {
        // A missing scale or user aborts the start. With no manager yet, the whole session is
        // closed; otherwise only the link is dropped. Nothing is stored or connected in either
        // case.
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
        deviceAddress = scale.getMac();
        // The presenter is kept across sessions and only pointed at the new MAC.
        if (session == null) {
            session = new MeasurePresenter(deviceAddress, context);
        } else {
            session.setDeviceAddress(deviceAddress);
        }
        super.connect(deviceAddress);
    }

    @Override
    public void onMeasured(ScaleMeasuredBean scaleData) {
        if (session != null) {
            session.sendRealTimeData(scaleData);
        }
    }

    public void onStoredMeasurements(List<ScaleMeasuredBean> scaleDataList) {
        if (session != null) {
            session.sendStoreData(scaleDataList);
        }
    }

    @RequiresApi(api = 18)
    @Override
    public void onCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Data arriving before onDeviceReady or after close is dropped, because the decoder is
        // null then.
        if (null != parser) {
            LogUtils.logMessage("收到 " + LogUtils.toHexString(bluetoothGattCharacteristic.getValue()));
            parser.onDataReceived(bluetoothGattCharacteristic.getUuid(), bluetoothGattCharacteristic.getValue());
        }
    }

    @Override
    public void onWeightChanged(double weights) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get the
        // stable weight and the device MAC.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weights);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @RequiresApi(api = 18)
    @Override
    public void sendData(UUID characteristic, byte[] value) {
        LogUtils.logMessage("发送 " + LogUtils.toHexString(value));
        bleManager.writeData(value);
    }

    public void onRequestDisconnect() {
        close();
    }

    @Override
    public void onMeasureStateChange(int newState) {
        LogUtils.logDebug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are not forwarded while the link is not marked connected.
        if (!connected) {
            return;
        }
        if (session != null) {
            session.sendConnectionState(newState);
        }

    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // The decoder is built only here, so it captures the scale and user stored by the latest
        // startSession.
        parser = new YolandaDecoderImpl(scale, user, this);
    }

    @RequiresApi(api = 18)
    @Override
    public void close() {
        parser = null;
        if (scale != null && scale.getScaleCategory() == 130) {
            DeviceCallbackHolder.getInstance().setCallback(null);
        }
        // Disconnects only while still marked connected; the flag is cleared afterwards so this
        // check sees the live state.
        if (bleManager != null && connected) {
            bleManager.disconnect();
        }
        connected = false;
        // The presenter is told state 0 before the field is dropped, so listeners learn of the
        // disconnect.
        if (session != null) {
            session.sendConnectionState(0);
        }
        deviceAddress = null;
        session = null;
        LogUtils.logMessage("秤连接服务onDestroy");
        super.close();
        // Clearing the singleton means this object is not reused; callers must go through
        // getInstance again.
        instance = null;
    }

    @Override
    protected BaseBleManager createBleManager() {
        // The manager is created once and then reused; sendData writes through this same field.
        if (bleManager == null) {
            bleManager = new VaBleManager(context);
        }
        return bleManager;
    }

}
