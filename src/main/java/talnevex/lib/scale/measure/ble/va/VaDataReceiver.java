/*
 * Turns scale results into local broadcasts tagged with the device address. Each method builds an
 * intent with its own action, adds the device address and one payload extra, and sends it through
 * LocalBroadcastManager, so only receivers in the same app process get it. Weight, stored-data and
 * connection-state sends are inherited from MeasurePresenter, while real-time data is filtered and
 * rebuilt here.
 */
package talnevex.lib.scale.measure.ble.va;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sdk.ble.common.utils.LogUtils;
import talnevex.core.scale.measure.MeasurePresenter;

public class VaDataReceiver extends MeasurePresenter {

    public VaDataReceiver(String deviceAddress, Context context) {
        super(deviceAddress, context);
    }

    @Override
    public void sendRealTimeData(ScaleMeasuredBean bean) {
        // Readings whose weight is exactly zero are dropped without a broadcast.
        if (bean.getScaleData().getWeight() == 0) {
            LogUtils.info("过滤掉为0的那些体重数据");
            return;
        }
        // The clone keeps the body fat as it stood before generateMeasuredData runs, and that
        // value then overwrites whatever body fat the generated copy holds.
        BleScaleData bleScaleData = (BleScaleData) bean.getScaleData().clone();
        ScaleMeasuredBean scaleMeasuredBeanCopy = bean.generateMeasuredData();
        // Nothing is broadcast when no derived record can be generated.
        if (scaleMeasuredBeanCopy == null) {
            return;
        }
        scaleMeasuredBeanCopy.getScaleData().setBodyfat(bleScaleData.getBodyfat());
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", scaleMeasuredBeanCopy);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The user id is not put on the intent; only the device address and the delete result are
     * sent.
     */
    public void broadcastUserDeleted(String userId, UserDefinedDeleteResult userDefinedDeleteResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_DELETE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", userDefinedDeleteResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void broadcastUserVisited(UserVisitResult userVisitResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_VISIT_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", userVisitResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void broadcastUserRegistered(UserRegisterResult userRegisterResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_REGISTER_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", userRegisterResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
