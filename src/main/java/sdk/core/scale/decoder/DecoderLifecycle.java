/*
 * Attach and detach hooks for a decoder, with advertising start results defaulting to no-ops.
 */
package sdk.core.scale.decoder;

import sdk.ble.scale.listener.AdvertiseStatusListener;

/**
 * 广播秤解析器的挂载与卸载；解析器自己发广播，广播结果默认不处理
 */
public interface DecoderLifecycle extends AdvertiseStatusListener {

    void onAttach();

    void onDetach();

    @Override
    default void onAdvertiseStartSuccess() {
    }

    @Override
    default void onAdvertiseStartFailure() {
    }
}
