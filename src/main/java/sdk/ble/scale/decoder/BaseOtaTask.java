/*
 * Holds the scale, user and callback a task works with; they are fixed at construction, readable
 * by subclasses, and not checked for null here.
 */
package sdk.ble.scale.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 秤解析任务基类：持有秤、用户和回调
 */
public abstract class BaseOtaTask {
    protected final BleScale scale;
    protected final BleUser user;
    protected final ScaleCallback scaleCallback;

    protected BaseOtaTask(BleScale scale, BleUser user, ScaleCallback scaleCallback) {
        this.scale = scale;
        this.user = user;
        this.scaleCallback = scaleCallback;
    }
}
