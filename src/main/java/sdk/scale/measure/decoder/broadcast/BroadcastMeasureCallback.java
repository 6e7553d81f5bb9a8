/*
 * Broadcast-scale callback that adds an error report carrying a message and a code.
 */
package sdk.scale.measure.decoder.broadcast;

import sdk.core.ble.scale.DecoderCallback;

/**
 * 广播秤测量结果回调，另含测量出错
 */
public interface BroadcastMeasureCallback extends DecoderCallback {

    void onMeasureError(String message, int errorCode);
}
