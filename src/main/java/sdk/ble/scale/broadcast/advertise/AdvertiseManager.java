/*
 * Runs a single non-connectable BLE advertisement that carries a service UUID built from a scale's
 * mac, modelId and unit, in three variants: plain, QS1 and Foodiet. Each public advertise method
 * checks the adapter, Bluetooth state and advertiser, builds the UUID packet, and returns true
 * without restarting when it matches the last packet sent in that mode. Otherwise it stops any
 * running advertisement and starts the new one. The instance, the advertising flag, the per-mode
 * last packets and the needReset flag are shared by all callers of getInstance, and start results
 * go to the static listener.
 */
package sdk.ble.scale.broadcast.advertise;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import java.util.UUID;

import sdk.ble.scale.listener.AdvertiseStatusListener;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo.ConvertUtils;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo.caldaNix_2;
import sdk.scale.common.util.BleUtils;
import sdk.ble.common.utils.LogUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AdvertiseManager {

    private static final String TAG = "QNAdvertiseManager";

    /**
     * Set to true after each startAdvertising call and to false only by a successful
     * stopAdvertising; an advertise call stops the running advertisement first only while it is
     * true.
     */
    private boolean advertising;
    /**
     * Static and replaced on every getInstance call, so start results go to whichever listener was
     * passed last; the callback calls it without a null check, so a listener must be supplied
     * before any advertise call.
     */
    private static AdvertiseStatusListener listener;

    // 重置时，先调用停止广播，然后启动广播
    private boolean needReset = false;
    /**
     * Last packet started in each mode, compared with the next packet to skip restarts;
     * stopAdvertising clears all three, so after a restart only the mode just started holds a
     * value.
     */
    private AdvertiseData lastAdvertiseData;
    private AdvertiseData lastQs1Data;
    private AdvertiseData lastFoodietData;

    /**
     * One callback instance is used for every start and for stopAdvertising, because the platform
     * identifies the advertisement to stop by the callback it was started with.
     */
    private AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);

            // Clearing the last packets means a retry with the same UUID is not treated as a
            // duplicate and really restarts advertising.
            lastAdvertiseData = null;
            lastQs1Data = null;
            lastFoodietData = null;
            AdvertiseManager.listener.onAdvertiseStartFailure();
            LogUtils.log(TAG, "AdvertiseStatusCallback--onStartFailure:" + errorCode);
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);

            AdvertiseManager.listener.onAdvertiseStartSuccess();
            LogUtils.log(TAG, "AdvertiseStatusCallback--onStartSuccess");
        }
    };


    /**
     * 构建基础的广播包
     */
    private AdvertiseData buildBaseAdvertiseData() {
        // With no device name, no TX power and no UUID, this packet carries no fields; the
        // advertise methods pass it as the scan response.
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.setIncludeDeviceName(false);
        builder.setIncludeTxPowerLevel(false);
        AdvertiseData advertiseData = builder.build();
        return advertiseData;
    }


    /**
     * 构建Scan数据段
     */
    private AdvertiseData buildScanData(String mac, String modelId, int unit) {
        // A null UUID means ConvertUtils could not build one from these inputs, and the callers
        // then return false without touching the running advertisement.
        UUID scanUUID = ConvertUtils.buildUuid(mac, modelId, unit);
        if (scanUUID == null) {
            LogUtils.log(TAG, "buildScanData失败，mac:" + mac + ";modelId:" + modelId + ";unit:" + unit);
            return null;
        }
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.setIncludeDeviceName(false);
        builder.addServiceUuid(new ParcelUuid(scanUUID));
        builder.setIncludeTxPowerLevel(false);
        AdvertiseData advertiseData = builder.build();
        return advertiseData;
    }

    /**
     * 构建Foodiet扫描数据
     */
    private AdvertiseData buildFoodietScanData(String mac, String modelId, int unit) {
        // The string from caldaNix_2.brabelix0Omegafitmegafito() is logged and passed as the
        // second input to the Foodiet UUID, along with the scale's mac, modelId and unit.
        String appMac = caldaNix_2.brabelix0Omegafitmegafito();
        LogUtils.log("appMac=" +appMac);
        UUID scanUUID =ConvertUtils.buildUuidFoodiet(mac, appMac, modelId, unit);
        if (scanUUID == null) {
            LogUtils.warn(TAG, "buildScanDataFoodiet，mac:" + mac + ";modelId:" + modelId + ";unit:" + unit);
            return null;
        }
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.setIncludeDeviceName(false);
        builder.addServiceUuid(new ParcelUuid(scanUUID));
        builder.setIncludeTxPowerLevel(false);
        AdvertiseData advertiseData = builder.build();
        return advertiseData;
    }

    /**
     * 构建QS1扫描数据
     */
    private AdvertiseData buildQs1ScanData(String mac, String modelId, int unit, boolean isSteady, boolean isStoreData, int currentCount) {
        String appMac = caldaNix_2.brabelix0Omegafitmegafito();
        LogUtils.log("appMac=" + appMac);
        // Besides mac, modelId, unit and the appMac string, the QS1 UUID also takes the steady and
        // stored-data flags and currentCount, so each of these values can change the packet.
        UUID scanUUID =ConvertUtils.buildUuidQS1(mac, appMac, modelId, unit, isSteady, isStoreData, currentCount);
        if (scanUUID == null) {
            LogUtils.warn(TAG, "buildScanDataQS1，mac:" + mac + ";modelId:" + modelId + ";unit:" + unit);
            return null;
        }
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.setIncludeDeviceName(false);
        builder.addServiceUuid(new ParcelUuid(scanUUID));
        builder.setIncludeTxPowerLevel(false);
        AdvertiseData advertiseData = builder.build();
        return advertiseData;
    }


    /**
     * The holder class creates the instance on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once even under concurrent calls.
     */
    private static class InstanceHolder {
        private static AdvertiseManager INSTANCE = new AdvertiseManager();
    }

    /**
     * Every call both sets the shared static listener and returns the same instance.
     */
    public static AdvertiseManager getInstance(AdvertiseStatusListener mylistener) {
        listener=mylistener;
        return InstanceHolder.INSTANCE;
    }

    private AdvertiseManager() {

    }

    /**
     * 获取统一的设置
     */
    private AdvertiseSettings buildSettings() {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();

        builder.setConnectable(false); // 不可连接
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY); // 低延迟，高频发送数据
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH); // 高发射功率
        builder.setTimeout(0); // 永远广播
        return builder.build();
    }

    /**
     * Only the first service UUID of each packet is compared, ignoring its last 8 characters. A
     * UUID string is 36 characters, so the first 28 are compared, and two QS1 packets that differ
     * only in the final 8 hex digits count as the same. A null packet or a null UUID list returns
     * false, which forces a restart.
     */
    private boolean isSameServiceUuid(AdvertiseData first, AdvertiseData second) {
        if (first == null
                || second == null
                || first.getServiceUuids() == null
                || second.getServiceUuids() == null) {
            return false;
        }

        String firstUuid = first.getServiceUuids().get(0).toString();
        String secondUuid = second.getServiceUuids().get(0).toString();
        if (firstUuid.length() > 8
                && secondUuid.length() > 8
                && firstUuid.substring(0, firstUuid.length() - 8).equals(
                secondUuid.substring(0, secondUuid.length() - 8))) {
            return true;
        }
        return false;
    }

    /**
     * Returns false, and resets no state, when the adapter is null, Bluetooth is off, the
     * advertiser is null, or the stop call throws. Only a successful stop clears advertising,
     * needReset and all three last packets.
     */
    public boolean stopAdvertising(Context context) {
        try {
            BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
            if (adapter == null) {
                LogUtils.log(TAG, "\u505c\u6b62\u5e7f\u64ad\u65f6\uff0c\u84dd\u7259adapter\u4e3anull");
                return false;
            }

            if (!BleUtils.isBluetoothEnabled(context)) {
                LogUtils.log(TAG, "\u505c\u6b62\u5e7f\u64ad\u65f6\uff0c\u84dd\u7259\u672a\u6253\u5f00");
                return false;
            }

            BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
            if (advertiser == null) {
                LogUtils.log(TAG, "\u505c\u6b62\u5e7f\u64ad\u65f6\uff0cadvertiser\u4e3anull");
                return false;
            }


            advertiser.stopAdvertising(advertiseCallback);

            LogUtils.log(TAG, "\u505c\u6b62\u5e7f\u64ad\u53d1\u9001");
            advertising = false;
            needReset = false;
            lastQs1Data = null;
            lastFoodietData = null;
            lastAdvertiseData = null;

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, "\u505c\u6b62\u5e7f\u64ad\u65f6\u5931\u8d25\uff0c\u9519\u8bef\u4e3a\uff1a" + e.getMessage());
        }

        return false;
    }


    /**
     * Returns false if Bluetooth is unavailable or the UUID cannot be built. Returns true when the
     * exact same UUID is already being advertised, and also after a new start has been requested;
     * the real start result arrives later through the callback.
     */
    public boolean advertise(Context context, String mac, String modelId, int unit) {
        try {

            BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
            if (adapter == null) {
                LogUtils.log(TAG, "advertise \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u84dd\u7259adapter\u4e3anull");
                return false;
            }

            if (!BleUtils.isBluetoothEnabled(context)) {
                return false;
            }

            BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
            if (advertiser == null) {
                return false;
            }

            AdvertiseSettings settings = buildSettings();
            AdvertiseData advertiseData = buildBaseAdvertiseData();
            AdvertiseData scanData = buildScanData(mac, modelId, unit);
            if (scanData == null) {
                LogUtils.log(TAG, "advertise \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u6784\u5efa\u626b\u63cf\u6570\u636e\u5931\u8d25");
                return false;
            }


            // A pending reset skips the duplicate check once and is consumed here, so the
            // advertisement restarts even when the UUID is unchanged.
            if (needReset) {
                LogUtils.log(TAG, "advertise \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u5f3a\u5236\u91cd\u65b0\u542f\u52a8\u5e7f\u64ad");
                needReset = false;
            } // 判断是否与上一次的Service uuid相同
            else if (lastAdvertiseData != null &&
                    lastAdvertiseData.getServiceUuids().get(0).toString()
                            .equals(scanData.getServiceUuids().get(0).toString())) {
                LogUtils.warn(TAG, "advertise \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u53d1\u9001\u7684\u91cd\u590d\u5e7f\u64ad\u6570\u636e\uff0c\u65e0\u9700\u91cd\u65b0\u542f\u52a8");
                return true;
            }

            // 下面广播的时候，先停掉广播
            if (advertising) {
                stopAdvertising(context);
            }

            // The UUID packet is sent as the advertising data, and the empty base packet is sent
            // as the scan response.
            advertiser.startAdvertising(settings, scanData, advertiseData, advertiseCallback);
            // Recorded before the start result is known; if the start then fails, onStartFailure
            // clears it so the next call retries.
            lastAdvertiseData = scanData;
            advertising = true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses the same flow as advertise, but builds the QS1 UUID and treats packets as duplicates
     * when isSameServiceUuid matches, so changes confined to the last 8 UUID characters do not
     * restart advertising.
     */
    public boolean advertiseQs1(Context context, String mac, String modelId, int unit, boolean isSteady, boolean isStoreData, int currentCount) {
        try {

            BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
            if (adapter == null) {
                LogUtils.log(TAG, "advertiseQS1 \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u84dd\u7259adapter\u4e3anull");
                return false;
            }

            if (!BleUtils.isBluetoothEnabled(context)) {
                LogUtils.log(TAG, "advertiseQS1 \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u84dd\u7259\u5df2\u5173\u95ed");
                return false;
            }

            BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
            if (advertiser == null) {
                LogUtils.log(TAG, "advertiseQS1 advertiser\u4e3anull");
                return false;
            }

            AdvertiseSettings settings = buildSettings();
            AdvertiseData advertiseData = buildBaseAdvertiseData();
            AdvertiseData scanData = buildQs1ScanData(mac, modelId, unit, isSteady, isStoreData, currentCount);
            if (scanData == null) {
                LogUtils.log(TAG, "advertiseQS1 \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u6784\u5efa\u626b\u63cf\u6570\u636e\u5931\u8d25");
                return false;
            }


            if (needReset) {
                LogUtils.log(TAG, "advertiseQS1 \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u5f3a\u5236\u91cd\u65b0\u542f\u52a8\u5e7f\u64ad");
                needReset = false;
            } // 判断是否与上一次的Service uuid相同(忽略末尾8位)
            else if (isSameServiceUuid(lastQs1Data, scanData)) {
                LogUtils.warn(TAG, "advertiseQS1 \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u53d1\u9001\u7684\u91cd\u590d\u5e7f\u64ad\u6570\u636e\uff0c\u65e0\u9700\u91cd\u65b0\u542f\u52a8");
                return true;
            }

            // 下面广播的时候，先停掉广播
            if (advertising) {
                stopAdvertising(context);
            }

            advertiser.startAdvertising(settings, scanData, advertiseData, advertiseCallback);
            LogUtils.log(TAG, "advertiseQS1 \u5f00\u542f\u4e00\u5bf9\u4e00\u5e7f\u64ad\u53d1\u9001");
            lastQs1Data = scanData;
            advertising = true;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, "advertiseQS1 \u53d1\u9001\u5e7f\u64ad\u65f6\u5931\u8d25\uff0c\u9519\u8bef\u4e3a\uff1a" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Uses the same flow as advertise, with the Foodiet UUID, lastFoodietData and an exact
     * full-UUID duplicate check.
     */
    public boolean advertiseFoodiet(Context context, String mac, String modelId, int unit) {
        try {

            BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
            if (adapter == null) {
                LogUtils.log(TAG, "advertiseFoodiet \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u84dd\u7259adapter\u4e3anull");
                return false;
            }

            if (!BleUtils.isBluetoothEnabled(context)) {
                LogUtils.log(TAG, "advertiseFoodiet \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u84dd\u7259\u5df2\u5173\u95ed");
                return false;
            }


            BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
            if (advertiser == null) {
                LogUtils.log(TAG, "advertiseFoodiet advertiser\u4e3anull");
                return false;
            }

            AdvertiseSettings settings = buildSettings();
            AdvertiseData advertiseData = buildBaseAdvertiseData();
            AdvertiseData scanData = buildFoodietScanData(mac, modelId, unit);
            if (scanData == null) {
                LogUtils.log(TAG, "advertiseFoodiet \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u6784\u5efa\u626b\u63cf\u6570\u636e\u5931\u8d25");
                return false;
            }


            if (needReset) {
                LogUtils.log(TAG, "advertiseFoodiet \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u5f3a\u5236\u91cd\u65b0\u542f\u52a8\u5e7f\u64ad");
                needReset = false;
            } // 判断是否与上一次的Service uuid相同
            else if (lastFoodietData != null &&
                    lastFoodietData.getServiceUuids().get(0).toString()
                            .equals(scanData.getServiceUuids().get(0).toString())) {
                LogUtils.warn(TAG, "advertiseFoodiet \u53d1\u9001\u5e7f\u64ad\u65f6\uff0c\u53d1\u9001\u7684\u91cd\u590d\u5e7f\u64ad\u6570\u636e\uff0c\u65e0\u9700\u91cd\u65b0\u542f\u52a8");
                return true;
            }

            // 下面广播的时候，先停掉广播
            if (advertising) {
                stopAdvertising(context);
            }

            advertiser.startAdvertising(settings, scanData, advertiseData, advertiseCallback);
            LogUtils.log(TAG, "advertiseFoodiet \u5f00\u542f\u4e00\u5bf9\u4e00\u5e7f\u64ad\u53d1\u9001");
            lastFoodietData = scanData;
            advertising = true;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, "advertiseFoodiet \u53d1\u9001\u5e7f\u64ad\u65f6\u5931\u8d25\uff0c\u9519\u8bef\u4e3a\uff1a" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 设置下次发送时是否强制重新启动广播
     */
    public void setResetAdvertise(boolean needReset){
        this.needReset=needReset;
    }


}
