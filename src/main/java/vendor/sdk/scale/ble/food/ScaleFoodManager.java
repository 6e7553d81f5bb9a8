/*
 * Bridges a BLE food scale to app-local broadcasts. connect or connectWithScan records the scale,
 * its address and a state broadcaster, then passes the address to the inherited connect, using the
 * FoodBleManager from createBleManager. Once services are ready, a FoodScaleDecoder is built; raw
 * notifications from onCharacteristicChanged go to it, and it calls back here, with outgoing bytes
 * routed to the BLE manager and weight and peel results rebroadcast as intents. startMeasure,
 * finishMeasure, peel and onProgress all call the decoder, so they need onServicesReady to have
 * run since the last close. close resets the connection fields and drops the shared instance, so
 * the next getInstance builds a new one.
 */
package vendor.sdk.scale.ble.food;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import support.broadcast.content.LocalBroadcaster;
import vendor.sdk.bluetooth.device.manager.BleManager;
import vendor.sdk.bluetooth.device.manager.BleServiceManager;
import vendor.sdk.bluetooth.util.LogUtils;
import vendor.sdk.scale.ble.MeasureStateBroadcaster;
import vendor.sdk.scale.decoder.FoodDecoderCallback;
import vendor.sdk.scale.decoder.food.FoodScaleDecoder;

/**
 * Serves both as the FoodBleManager callback for link events and as the FoodDecoderCallback for
 * decoded results, so both ends of the pipeline report into this one object.
 */
public class ScaleFoodManager extends BleServiceManager implements FoodBleManager.Callback, FoodDecoderCallback {

    private static final String TAG = "ScaleFoodManager";
    /**
     * Created lazily by getInstance and set back to null by close; while an instance exists, the
     * Context passed on later calls is ignored.
     */
    private static ScaleFoodManager instance;
    private FoodScaleDecoder foodDecoder;
    private FoodBleManager bleManager;
    private MeasureStateBroadcaster stateBroadcaster;
    private BleScale bleScale;
    /**
     * Set by connectWithScan and cleared by connect, so onMeasureResult broadcasts null for
     * connections made through connect.
     */
    private ScanResult scanResult;

    private ScaleFoodManager(Context context) {
        super(context);
    }

    public static ScaleFoodManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleFoodManager(context);
        }
        return instance;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
    }

    @Override
    public void onProgress(int controlType) {
        // Needs the decoder, which is non-null only between onServicesReady and close.
        this.foodDecoder.sendControl(controlType);
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bean) {
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> storeBeanList) {
    }

    @Override
    public void onMeasureResult(boolean isPeel, boolean isNegative, boolean isOverload, double weight, int scaleVersion, boolean isSteady, ScanResult scanResult, double weightRadio, boolean isSupportStandby, ArrayList<Integer> supportUnitList) {
        // Packs each decoded reading into one local broadcast tagged with the current
        // deviceAddress; receivers read the extras by these same string keys.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", isPeel);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE", isNegative);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD", isOverload);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_VERSION", scaleVersion);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STEADY", isSteady);
        // the scan result stored at connect time is sent, not the callback argument
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA", this.scanResult);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHTRADIO", weightRadio);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STANDBY", isSupportStandby);
        intent.putIntegerArrayListExtra("com.dravanex.scale.constant.EXTRA_SUPPORT_UNIT_LIST", supportUnitList);
        LocalBroadcaster.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void onWeightResult(double allWeight, double leftWeight) {
    }

    @Override
    public void onPeel(boolean isStartPeel) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_FOODIET_BLE_PEEL");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", isStartPeel);
        LocalBroadcaster.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void onWriteData(byte[] data) {
        // If createBleManager has not yet built the manager, the bytes the decoder asked to send
        // are dropped instead of written.
        FoodBleManager bleManager = this.bleManager;
        if (bleManager != null) {
            bleManager.write(data);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        byte[] value = characteristic.getValue();
        // Empty or missing payloads are skipped, as are notifications that arrive before
        // onServicesReady creates the decoder or after close clears it.
        if (value == null || value.length == 0) {
            return;
        }
        if (this.foodDecoder == null) {
            return;
        }
        LogUtils.log(TAG, "收到秤数据:" + LogUtils.toHex(value));
        this.foodDecoder.decode(characteristic.getUuid(), characteristic.getValue());
    }

    public void disconnect() {
        close();
    }

    @Override
    public void onMeasureStateChange(int newState) {
        LogUtils.logStatus(TAG, "onMeasureStateChange--newState:" + newState);
        // Once close has set connected to false, later state changes are not rebroadcast; close
        // sends its own state 0 directly.
        if (!this.connected) {
            return;
        }
        MeasureStateBroadcaster stateBroadcaster = this.stateBroadcaster;
        if (stateBroadcaster != null) {
            stateBroadcaster.onMeasureStateChange(newState);
        }
    }

    @Override
    public void onServicesReady() {
        super.onServicesReady();
        // The decoder is created only here, using the scale from the most recent connect call.
        this.foodDecoder = new FoodScaleDecoder(this.bleScale, null, this);
    }

    @Override
    public void close() {
        // Order matters: state 0 is broadcast while the broadcaster is still set, the fields are
        // cleared before super.close(), and instance is dropped last, so callers still holding
        // this object keep a closed one.
        this.connected = false;
        MeasureStateBroadcaster stateBroadcaster = this.stateBroadcaster;
        if (stateBroadcaster != null) {
            stateBroadcaster.onMeasureStateChange(0);
        }
        this.deviceAddress = null;
        this.stateBroadcaster = null;
        this.foodDecoder = null;
        super.close();
        instance = null;
    }

    public void connect(BleScale bleScale) {
        this.scanResult = null;
        LogUtils.log(TAG, "startConnect没有传递scanResult对象");
        // A null scale tears down instead of connecting: with no BLE manager yet, close resets
        // this object; otherwise the manager's disconnect ends the link.
        if (bleScale == null) {
            BleManager bleManager = this.bleManager;
            if (bleManager == null) {
                close();
            } else {
                bleManager.disconnect();
            }
            LogUtils.log(TAG, "blescale 为空");
            return;
        }
        this.bleScale = bleScale;
        // The value from brabelixOmegafit00oO becomes the address used in broadcasts and in the
        // inherited connect.
        this.deviceAddress = bleScale.brabelixOmegafit00oO();
        LogUtils.log(TAG, "连接传入的秤端信息：" + bleScale.toString());
        MeasureStateBroadcaster stateBroadcaster = this.stateBroadcaster;
        // One broadcaster is reused across connects, with its address updated, until close
        // discards it.
        if (stateBroadcaster == null) {
            this.stateBroadcaster = new MeasureStateBroadcaster(this.deviceAddress, this.context);
        } else {
            stateBroadcaster.setDeviceAddress(this.deviceAddress);
        }
        super.connect(this.deviceAddress);
    }

    @Override
    protected BleManager createBleManager() {
        // Built once and cached, so onWriteData and the tear-down path in connect reach the same
        // manager that is returned here.
        if (this.bleManager == null) {
            this.bleManager = new FoodBleManager(this.context);
        }
        return this.bleManager;
    }

    /**
     * startMeasure, finishMeasure and peel call the decoder with no null check, so they may only
     * be used after onServicesReady and before close.
     */
    public void startMeasure() {
        this.foodDecoder.startMeasure();
    }

    public void finishMeasure() {
        this.foodDecoder.finishMeasure();
    }

    /**
     * Works like connect, except that the given scan result is kept and attached to every later
     * onMeasureResult broadcast; it is stored even when bleScale is null.
     */
    public void connectWithScan(BleScale bleScale, ScanResult scanResult) {
        this.scanResult = scanResult;
        if (bleScale == null) {
            BleManager bleManager = this.bleManager;
            if (bleManager == null) {
                close();
            } else {
                bleManager.disconnect();
            }
            LogUtils.log(TAG, "blescale 为空");
            return;
        }
        this.bleScale = bleScale;
        this.deviceAddress = bleScale.brabelixOmegafit00oO();
        LogUtils.log(TAG, "连接传入的秤端信息：" + bleScale.toString());
        MeasureStateBroadcaster stateBroadcaster = this.stateBroadcaster;
        if (stateBroadcaster == null) {
            this.stateBroadcaster = new MeasureStateBroadcaster(this.deviceAddress, this.context);
        } else {
            stateBroadcaster.setDeviceAddress(this.deviceAddress);
        }
        super.connect(this.deviceAddress);
    }

    public void peel(boolean isPeel) {
        // The decoder reports peel state separately through onPeel, which rebroadcasts it.
        this.foodDecoder.peel(isPeel);
    }
}
