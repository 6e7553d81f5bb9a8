package sdk.core.scale.manager;

import com.dravanex.scale.model.ScaleSettings;

/**
 * 秤的信息（单位、类型、版本）变化的监听
 */
public interface ScaleDataListener {

    void onScaleDataChange(ScaleSettings settings);
}
