package sdk.core.ble.scale;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * 秤解析结果回调
 */
public interface DecoderCallback {

    /** 实时体重（总重、左侧重） */
    void onWeightResult(double allWeight, double leftWeight);

    /** 测量完成 */
    void onMeasured(ScaleMeasuredBean bean);

    /** 秤端存储的历史数据 */
    void onMeasuredList(List<ScaleMeasuredBean> storeBeanList);

    /** 测量状态：6 测量体重，7 测量阻抗，9 测量完成 */
    void onMeasureStateChange(int newState);
}
