package scale.ble.device.measure;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * 基础回调：测量结果回调
 */
public interface MeasureCallback {

    /**
     * 测量过程中状态变化回调。
     *
     * @param state 状态代码
     */
    void onStateChanged(int state);

    /**
     * 实时数据回调。
     *
     * @param weight       当前重量
     * @param realTimeData 实时数据
     */
    void onWeightResult(double weight, double realTimeData);

    /**
     * 单人数据测量结果。
     *
     * @param bean 测量结果
     */
    void onMeasured(ScaleMeasuredBean bean);

    /**
     * 多人数据测量结果。
     *
     * @param beans 測量結果
     */
    void onMeasuredList(List<ScaleMeasuredBean> beans);
}
