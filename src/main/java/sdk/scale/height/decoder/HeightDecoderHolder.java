/*
 * A process-wide holder for one HeightDecoder. getInstance returns a single instance, created when
 * the nested Holder class first loads. The decoder is null until setDecoder is called, and each
 * call replaces the previous one.
 */
package sdk.scale.height.decoder;

/**
 * 解析器管理类单例
 */
public class HeightDecoderHolder {

    private HeightDecoder decoder;

    public static HeightDecoderHolder getInstance() {
        return Holder.INSTANCE;
    }

    public HeightDecoder getDecoder() {
        return decoder;
    }

    public void setDecoder(HeightDecoder decoder) {
        this.decoder = decoder;
    }

    private HeightDecoderHolder() {
    }

    private static class Holder {
        private static HeightDecoderHolder INSTANCE = new HeightDecoderHolder();
    }
}
