package sdk.core.ble.scale;

import talnevex.ble.scale.device.ScaleDataCallback;

/**
 * 秤解析结果回调：测量数据（ScaleDataCallback）和测量状态
 */
public interface DecoderCallback extends ScaleDataCallback {

    /** 测量状态：6 测量体重，7 测量阻抗，9 测量完成 */
    void onMeasureStateChange(int newState);
}
