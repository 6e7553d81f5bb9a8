package app.scale.ble.adjust;

import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * 测量数据的阻抗调整
 */
public interface ResistanceAdjuster {

    /** 双频阻抗调整 */
    ScaleMeasuredBean adjustResistance(ScaleMeasuredBean scaleMeasuredBean);

    /** 八电极阻抗调整 */
    ScaleMeasuredBean adjustEightElectrodes(ScaleMeasuredBean scaleMeasuredBean);
}
