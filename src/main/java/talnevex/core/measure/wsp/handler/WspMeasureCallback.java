/*
 * Lists the WSP scale events a measurement listener receives on top of those in MeasureCallback.
 * These include user visit, register and delete results, real-time and pregnancy-mode weight,
 * Wi-Fi details, OTA stages and progress, bow location and serial number, and assorted index, key,
 * flag and state values. Implementers receive already parsed results, and nothing in the interface
 * fixes the order of calls.
 */
package talnevex.core.measure.wsp.handler;

import com.dravanex.scale.model.WSPWiFIInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import scale.ble.device.measure.MeasureCallback;

/**
 * 描述: WSP协议的回调函数
 *
 */
public interface WspMeasureCallback extends MeasureCallback {

    /**
     * 测量WSP协议用户访问信息返回
     *
     * @param bean 测量用户访问信息
     */
    void onUserVisitResult(UserVisitResult bean);

    /**
     * 测量获取的WiFi信息
     *
     * @param wifiInfo WiFi信息
     */
    void onWifiInfo(WSPWiFIInfo wifiInfo);

    /**
     * 测量WSP协议准备读取身体数据
     */
    void onReadyToReadBodyData();

    void onZipState(boolean zip);

    /**
     * WspMeasurePresenter has a method of the same name, which broadcasts the action_ota_upgrading
     * action.
     */
    void onOtaReady();

    /**
     * 测量WSP协议实时重量
     *
     * @param allWeight   总体重
     * @param isPregnancy 是否孕妇模式
     * @param leftWeight  左边体重
     */
    void onRealTimeWeight(double allWeight, boolean isPregnancy, double leftWeight);

    /**
     * 测量WSP协议用户删除
     */
    void onUserDeleteResult(UserDeleteResult bean);

    /**
     * 测量WSP协议用户自定义删除
     */
    void onUserDefinedDeleteResult(UserDefinedDeleteResult userDeleteResult);

    void onUserIndex(int index);

    void onMeasureComplete();

    void onBowLocation(boolean code);

    void onBowSn(String bowSN);

    void onOtaStart();

    void onStatusFlags(boolean first, boolean second, boolean third);

    void onOtaCompleted();

    /**
     * 设备注册
     */
    void onUserRegisterResult(UserRegisterResult bean);

    void onIndexChanged(int index);

    void onFlowCardNum(byte flowCardNum);

    void onKeyReceived(byte[] key);

    void onProgress(double progress);

    void onStateChanged(boolean state);
    
}
