package sdk.scale.height.cp30a;

import java.util.UUID;

import sdk.core.scale.decoder.DecoderCallback;

/**
 * 测量结果会调接口类
 */
public interface HeightCallback extends DecoderCallback {

    /**
     * 向设备发送数据
     *
     * @param uuid UUID
     * @param data 要发送的数据
     */
    void sendData(UUID uuid, byte[] data);

    /**
     * 发现服务的UUID
     */
    void onServiceFound(UUID serviceUUID);

    /**
     * 回调实时测量的身高结果
     *
     * @param height 实时测量的身高数值
     */
    void onRealTimeHeight(double height);

    /**
     * 回调实时测量的体重
     *
     * @param weight 实时测量的体重
     */
    void onWeightChanged(double weight);

    /**
     * 回调测量状态
     *
     * @param status
     */
    void onHeightStatus(int status);

    /**
     * 身高/体重是否已稳定
     *
     * @param isStabilized
     */
    void onStableChanged(boolean isStabilized);

    /**
     * 测量失败
     */
    void onMeasureFailed();
    
}
