package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

import androidx.annotation.NonNull;

/**
 * 数据解析适配类
 */
public interface DoubleDecoderAdapter {

    /**
     * 数据解析的接口函数
     */
    boolean decode(@NonNull String hex, @NonNull String accuracy, int mode, int making);

}
