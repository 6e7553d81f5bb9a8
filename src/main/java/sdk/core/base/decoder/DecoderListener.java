package sdk.core.base.decoder;

/**
 * 解析结果监听
 */
public interface DecoderListener {

    /** 解析状态变化 */
    void onStateChanged(int newState);
}
