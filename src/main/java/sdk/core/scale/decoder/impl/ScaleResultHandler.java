package sdk.core.scale.decoder.impl;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

/**
 * 体重秤解析结果回调
 */
public interface ScaleResultHandler {

    /** 需要写给秤的数据 */
    void sendData(UUID characteristicUuid, byte[] data);

    /** 实时体重 */
    void onWeightResult(double allWeight, double leftWeight);

    /** 稳定体重，开始测阻抗 */
    void onWeightChanged(double weight);

    /** 测量完成 */
    void onMeasured(ScaleMeasuredBean bean);

    /** 测量状态变化 */
    void onMeasureStateChange(int newState);
}
