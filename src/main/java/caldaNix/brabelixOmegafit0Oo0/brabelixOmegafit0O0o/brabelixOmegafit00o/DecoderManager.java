/*
 * Process-wide registry that holds one DoubleDecoderAdapter and one WspDecoderAdapter, both
 * supplied from outside through the setters. Nothing is created here, so each getter returns null
 * until its adapter is set. Each set replaces the previous adapter, and the instance itself is
 * built on the first getInstance call through the nested holder class.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

/**
 * 数据解析适配器的管理类
 */
public class DecoderManager {

    private DecoderManager() {

    }
    private static class SingletonHolder {
        private static DecoderManager instance = new DecoderManager();
    }

    public static DecoderManager getInstance() {
        return SingletonHolder.instance;
    }

    private DoubleDecoderAdapter doubleDecoderAdapter;

    private WspDecoderAdapter doubleWspDecoderAdapter;

    public DoubleDecoderAdapter getDoubleDecoderAdapter() {
        return doubleDecoderAdapter;
    }

    public WspDecoderAdapter getDoubleWspDecoderAdapter() {
        return doubleWspDecoderAdapter;
    }

    public void setDoubleDecoderAdapter(DoubleDecoderAdapter doubleDecoderAdapter) {
        this.doubleDecoderAdapter = doubleDecoderAdapter;
    }

    public void setDoubleWspDecoderAdapter(WspDecoderAdapter doubleWspDecoderAdapter) {
        this.doubleWspDecoderAdapter = doubleWspDecoderAdapter;
    }
}
