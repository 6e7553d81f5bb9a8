/*
 * Sends tape readings and connection-state changes as LocalBroadcastManager broadcasts, so they
 * reach only receivers registered in the same app process. The address given to the constructor or
 * to setDeviceAddress goes into state broadcasts only. Measurement broadcasts carry the result
 * object alone.
 */
package sdk.device.tape.measure;

import android.content.Context;
import android.content.Intent;

import com.dravanex.tape.model.TapeMeasureResult;

import sdk.ble.common.utils.LogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 广播数据到 APP 层
 */
public class TapeBroadcastSender {
    private static final String TAG = "megafitOmegafit00o";
    protected Context context;
    protected String deviceAddress;

    public TapeBroadcastSender(String deviceAddress, Context mCtx) {
        this.deviceAddress = deviceAddress;
        this.context = mCtx;
    }

    /**
     * 将测量结果广播给用户
     */
    public void sendTapeMeasureResult(TapeMeasureResult measureData) {
        // Calls toString on measureData, so a null result throws here before anything is
        // broadcast. TapeMeasureResult must be Parcelable or Serializable for the putExtra below
        // to compile.
        LogUtils.logEvent(TAG, "onGetMeasureTapeResult:" + measureData.toString());
        Intent intent = new Intent("com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA");
        intent.putExtra("com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA", measureData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 广播当前的运行状态
     */
    public void sendStateChange(int connectionState) {
        LogUtils.logEvent(TAG, "onMeasureStateChange--newState:" + connectionState);
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", connectionState);
        // Sends whatever address is set at the time of the call, which is null if none was ever
        // given.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
