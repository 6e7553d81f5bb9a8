/*
 * Base for dual-mode scale decoders sharing a scale, user and callback. Each instance owns a
 * Handler on the main looper for posting work, and state changes go out through setState.
 */
package sdk.core.scale.decoder.dual;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import sdk.ble.common.utils.LogUtils;

/**
 * 双模（蓝牙 + Wi-Fi）秤解析器基类：持有秤、用户和回调，在主线程发送指令，通知状态变化
 */
public abstract class DoubleDecoder {
    private static final String TAG = "DoubleDecoder";
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final BleScale scale;
    protected final BleUser user;
    protected final DoubleDecoderCallback decoderCallback;
    protected int state;

    protected DoubleDecoder(BleScale scale, BleUser user, DoubleDecoderCallback decoderCallback) {
        this.scale = scale;
        this.user = user;
        this.decoderCallback = decoderCallback;
    }

    /** 收到秤的数据 */
    public void decode(UUID uuid, byte[] value) {
        // Here it only logs the UUID and payload as hex and changes no state.
        LogUtils.log(TAG, "收到数据：" + uuid + " " + LogUtils.toHexString(value));
    }

    protected void setState(int newState) {
        // Notifies on every call, including a repeat of the current state.
        state = newState;
        decoderCallback.onStateChanged(newState);
    }
}
