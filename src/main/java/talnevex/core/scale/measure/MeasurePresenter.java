/*
 * Turns scale events into local broadcasts within the app process. Each send method builds an
 * Intent whose action names the event and whose extras carry the stored device address plus that
 * event's payload, then posts it through the LocalBroadcastManager for the held context. The only
 * shared state is the context and the device address, and setDeviceAddress changes the address for
 * every broadcast sent afterwards. Real-time data and store data are checked before sending, so
 * some calls broadcast nothing.
 */
package talnevex.core.scale.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import sdk.ble.common.utils.LogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MeasurePresenter {
    /**
     * Only used to look up the LocalBroadcastManager on each send, so these broadcasts stay inside
     * this process.
     */
    protected Context context;
    protected String deviceAddress;
    private static final String TAG = "MeasurePresenter";

    public MeasurePresenter(String deviceAddress, Context context) {
        this.deviceAddress = deviceAddress;
        this.context = context;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void sendError(String message, int errorCode) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Carries both the total and the left weight, and the connection-state extra is set to 1 on
     * every call whatever the actual state.
     */
    public void sendRealTimeWeight(double allWeight, double leftWeight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", allWeight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", leftWeight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendRealTimeData(ScaleMeasuredBean data) {
        // A reading whose weight is exactly zero is dropped before any derived data is computed,
        // so no broadcast is sent for it.
        if (data.getScaleData().getWeight() == 0) {
            LogUtils.d("过滤掉为0的那些体重数据");
            return;
        }
        ScaleMeasuredBean result = data.generateMeasuredData();
        // generateMeasuredData may return null, and then nothing is broadcast.
        if (result == null) {
            return;
        }
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", result);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendStoreData(List<ScaleMeasuredBean> scaleMeasuredBeanList) {
        // An absent or empty batch sends nothing, so receivers never get an empty store-data
        // broadcast.
        if (scaleMeasuredBeanList==null || scaleMeasuredBeanList.isEmpty()){
            return;
        }
        LogUtils.d(TAG, "BROADCAST_GET_STORE_DATA--onGetStoreData:" + scaleMeasuredBeanList.size());
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // The list must really be an ArrayList of Parcelable beans, since this cast throws
        // otherwise.
        intent.putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS", (ArrayList<? extends Parcelable>) scaleMeasuredBeanList);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendConnectionState(int connectionState) {
        LogUtils.d(TAG, "onMeasureStateChange--newState:" + connectionState);
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", connectionState);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Broadcasts sent after this carry the new address, and those already sent are unchanged.
     */
    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
