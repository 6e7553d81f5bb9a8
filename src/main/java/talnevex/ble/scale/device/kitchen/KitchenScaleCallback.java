/*
 * Kitchen-scale callback combining decoder results with broadcast-manager events, plus scan
 * results and errors.
 */
package talnevex.ble.scale.device.kitchen;

import com.dravanex.qnble.scanner.ScanResult;

import sdk.core.scale.decoder.DecoderCallback;
import sdk.core.scale.decoder.broadcast.BroadcastManagerCallbacks;

/**
 * 厨房秤回调：测量结果与状态（DecoderCallback），秤允许/不再允许本机连接（BroadcastManagerCallbacks）
 */
public interface KitchenScaleCallback extends DecoderCallback, BroadcastManagerCallbacks {

    /** 扫描到的不是厨房秤 */
    void onScanResult(ScanResult scanResult);

    void onError(String message, int errorCode);

    /** 厨房秤没有连接状态，不处理 */
    @Override
    default void onConnectStatus(String name, int status) {
    }
}
