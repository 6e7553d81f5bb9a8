package scale.ble.device.measure;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * 测量器统一生命周期接口。
 */
public interface ScaleSession {

    /**
     * 启动测量会话
     */
    void startSession(Context context, BleScale scanDevice, BleUser bleUser);

    /**
     * 停止测量会话
     */
    void stopSession();
}
