/*
 * Turns WSP scale events into local broadcasts. Each public method builds an Intent with its own
 * action, attaches the inherited deviceAddress and the event payload, and sends it through
 * LocalBroadcastManager to receivers in the same process. Final measurements and stored records
 * from 8-electrode scales first pass through recalcEightWspData, which reruns the body-composition
 * calculation and then restores the scale's own readings. Stored records are not broadcast here;
 * they are handed on to the parent's sendStoreData.
 */
package talnevex.core.measure.wsp.handler;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import talnevex.core.scale.measure.MeasurePresenter;
import sdk.ble.common.utils.LogUtils;

/**
 * 描述: WSP协议测量结果，通过本地广播发出
 *
 */

public class WspMeasurePresenter extends MeasurePresenter {
    private static final String TAG = "WspMeasurePresenter";

    /**
     * Every broadcast below carries deviceAddress under EXTRA_DEVICE_ADDRESS.
     */
    public WspMeasurePresenter(String address, Context context) {
        super(address, context);
    }

    /**
     * 8电极WSP：重新计算专业体数据，保留秤端原有指标，肌肉、蛋白质、水分换算为百分比
     */
    private void recalcEightWspData(ScaleMeasuredBean measuredBean) {
        // The same BleScaleData object is edited in place and set back on the bean at the end, so
        // anything else holding this object also sees the recalculated values.
        BleScaleData bleScaleData = measuredBean.getScaleData();
        BleUser bleUser = measuredBean.getUser();
        // The clone must be taken before calcSpecialtyBodyData runs, because that call rewrites
        // fields on bleScaleData. The clone keeps the scale's readings so the lines below can copy
        // them back over the recalculated ones.
        BleScaleData calcSpData = (BleScaleData) bleScaleData.clone();
        bleScaleData.calcSpecialtyBodyData(bleUser);
        bleScaleData.setBmi(calcSpData.getBmi());
        bleScaleData.setBodyAge(calcSpData.getBodyAge());
        bleScaleData.setBodyfat(calcSpData.getBodyfat());
        bleScaleData.setBodyShape(calcSpData.getBodyShape());
        bleScaleData.setBone(calcSpData.getBone());
        bleScaleData.setHeartRate(calcSpData.getHeartRate());
        bleScaleData.setHeartIndex(calcSpData.getHeartIndex());
        // Muscle, protein and water are turned from masses into percentages of the cloned weight,
        // e.g. muscle 30 with weight 60 gives 30 * 100 / 60 = 50. Both callers check that the
        // weight is nonzero before calling this method.
        bleScaleData.setMuscle(calcSpData.getMuscle() * 100 / calcSpData.getWeight());
        bleScaleData.setMuscleMass(calcSpData.getMuscleMass());
        bleScaleData.setProtein(calcSpData.getProtein() * 100 / calcSpData.getWeight());
        bleScaleData.setWater(calcSpData.getWater() * 100 / calcSpData.getWeight());
        bleScaleData.setVisfat(calcSpData.getVisfat());
        bleScaleData.setSubfat(calcSpData.getSubfat());
        measuredBean.setScaleData(bleScaleData);
    }

    public void onUserVisitResult(UserVisitResult bean) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", bean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The boolean connection result goes under EXTRA_WIFI_CONNECT_STATUS, separate from the
     * WSPWiFIInfo details that onWifiInfo sends.
     */
    public void onWifiConnectStatus(boolean status) {
        Intent intent = new Intent("com.dravanex.scale.constant.WIFI_CONNECT_STATUS");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS", status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 获取测量的最终体重相关数据
     *
     * @param measuredBean   测量数据对象
     * @param isEightWspType 是否是8电极WSP类型的特殊处理
     */
    public void onMeasuredData(ScaleMeasuredBean measuredBean, boolean isEightWspType) {
        // 重量为0的数据需过滤掉
        BleScaleData measureData = measuredBean.getScaleData();
        // A zero weight is logged and dropped. No broadcast goes out, and the 8-electrode
        // recalculation, which divides by weight, never sees it.
        if (measureData.getWeight() == 0) {
            LogUtils.log("\u8fc7\u6ee4\u6389\u4e3a0\u7684\u90a3\u4e9b\u4f53\u91cd\u6570\u636e");
            return;
        }
        if (isEightWspType) {
            recalcEightWspData(measuredBean);
        }
        LogUtils.logData("WSP\u6700\u7ec8\u7684\u6d4b\u91cf\u6570\u636e: " + measuredBean.toString());
        // Final results go out under the BROADCAST_GET_REAL_TIME_DATA action with the whole bean,
        // recalculated or not. Receivers tell them apart from live weight by action, since
        // onRealTimeWeight uses BROADCAST_GET_REAL_TIME_WEIGHT.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", measuredBean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The four OTA methods use short action names without the package prefix used elsewhere. Only
     * this one carries a payload: the int progress under extra_ota_progress.
     */
    public void onOtaProgress(int value) {
        Intent intent = new Intent("action_ota_progress");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("extra_ota_progress", value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onReadyToReadBodyData() {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The ready event is sent as action_ota_upgrading, so a receiver waiting for it must register
     * for that action.
     */
    public void onOtaReady() {
        Intent intent = new Intent("action_ota_upgrading");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onOtaStart() {
        Intent intent = new Intent("action_ota_start");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Bow location is broadcast as a boolean flag and the bow serial as a string, each on its own
     * action.
     */
    public void onBowLocation(boolean code) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION", code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onBowSn(String bowSN) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN", bowSN);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    public void onOtaCompleted() {
        Intent intent = new Intent("action_ota_completed");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Like the OTA broadcasts, this uses unprefixed action and extra names:
     * broadcast_wsp_wifi_info and extra_wsp_wifi_info.
     */
    public void onWifiInfo(WSPWiFIInfo wifiInfo) {
        Intent intent = new Intent("broadcast_wsp_wifi_info");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("extra_wsp_wifi_info", wifiInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Only this broadcast adds EXTRA_CONNECTION_STATE, fixed at 1. Total weight, the pregnancy
     * flag and left-side weight travel as separate extras.
     */
    public void onRealTimeWeight(double allWeight, boolean isPregnancy, double leftWeight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", allWeight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN", isPregnancy);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", leftWeight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The boxed Double selects the Serializable overload of putExtra, so the value is not unboxed
     * here.
     */
    public void onStableWeight(Double weight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Lists that are not from 8-electrode scales go straight to sendStoreData untouched, including
     * a null or empty list. The null and empty check below applies only to the 8-electrode path,
     * which then sends nothing.
     */
    public void onStoredData(List<ScaleMeasuredBean> list, boolean isEightWspType) {
        if (!isEightWspType) {
            super.sendStoreData(list);
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ScaleMeasuredBean> wspList = new ArrayList<>();
        for (ScaleMeasuredBean measuredBean : list) {
            BleUser bleUser = measuredBean.getUser();
            // A record is recalculated only if its user index is above 0 and not 255 and its
            // weight is nonzero. For example, index 3 at 60 kg is recalculated, while index 255 or
            // a zero weight passes through as read.
            if (bleUser.getUserIndex() != 255 && bleUser.getUserIndex() > 0
                    && measuredBean.getScaleData().getWeight() != 0) {
                recalcEightWspData(measuredBean);
            }
            // Every record is kept, recalculated or not, so the list handed on has the same size
            // and order as the input.
            wspList.add(measuredBean);
        }
        super.sendStoreData(wspList);
    }

    /**
     * The user-defined delete, delete and register results each send their parsed bean under a
     * matching EXTRA_*_DATA key. Each bean type must fit a putExtra overload, Serializable or
     * Parcelable, for this to compile.
     */
    public void onUserDefinedDeleteResult(UserDefinedDeleteResult bean) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", bean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onUserDeleteResult(UserDeleteResult bean) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA", bean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onUserRegisterResult(UserRegisterResult bean) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", bean);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * content is sent under the EXTRA_ON_SYNC_USER_ID key, alongside the user index and the
     * success flag.
     */
    public void onSyncUserInfoComplete(String content, int index, boolean isSuccess) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID", content);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX", index);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", isSuccess);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
