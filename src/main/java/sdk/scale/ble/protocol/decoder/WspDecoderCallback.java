/*
 * Receiver for everything a WSP decoder produces. That covers commands to write back, state and
 * error codes, and weights with finished or stored measurements. It also covers user register,
 * visit and delete results, and Wi-Fi setup progress and details.
 */
package sdk.scale.ble.protocol.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import java.util.List;

/**
 * WSP 秤解析回调：要写给秤的指令、测量结果、用户注册/访问/删除结果、Wi-Fi 配网进度及设备信息
 */
public interface WspDecoderCallback {

    /**
     * Takes only bytes with no characteristic UUID, so the implementation decides where to write.
     */
    void sendCommand(byte[] data);

    void onStateChanged(int state);

    void onError(int errorCode);

    void onRealTimeWeight(double weight, boolean isPregnantWoman, double leftWeight);

    void onWeightReceived(double weight);

    void onMeasureCompleted(ScaleMeasuredBean bean);

    void onStoredDataReceived(List<ScaleMeasuredBean> beans);

    void onFeatureReceived();

    void onFeatureProcessed();

    void onSupportInfoReceived(boolean supportSt, boolean supportReset, boolean supportDisSwitch);

    void onUserRegisterSuccess();

    void onRegisterResult(UserRegisterResult result);

    void onVisitResult(UserVisitResult result);

    void onUserDeleted(UserDefinedDeleteResult result);

    void onLocationSet(boolean success);

    void onBleOtaStarted(boolean started);

    void onScaleNotified();

    void onSnReceived(String sn);

    void onWifiConfigSuccess();

    void onWifiConnectionState(boolean connected);

    /**
     * A Java byte is signed, so progress values above 127 arrive negative unless masked with 0xFF.
     */
    void onWifiInfoProgress(byte progress);

    void onWifiInfoReceived(WSPWiFIInfo wifiInfo);
}
