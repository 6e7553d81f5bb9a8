package sdk.scale.core.decoder;

/**
 * 解析器的回调
 */
public interface DecoderCallback {

    /** 解析状态变化 */
    void onStateChanged(int newState);
}
