/*
 * Callback for scale measurements: live weights, one finished measurement, and a list of stored
 * ones.
 */
package talnevex.ble.scale.device;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * 秤测量数据回调
 */
public interface ScaleDataCallback {

    /** 实时体重（总重、左侧重） */
    void onWeightResult(double allWeight, double leftWeight);

    void onMeasured(ScaleMeasuredBean bean);

    /** 秤端存储的历史数据 */
    void onMeasuredList(List<ScaleMeasuredBean> storeBeanList);
}
