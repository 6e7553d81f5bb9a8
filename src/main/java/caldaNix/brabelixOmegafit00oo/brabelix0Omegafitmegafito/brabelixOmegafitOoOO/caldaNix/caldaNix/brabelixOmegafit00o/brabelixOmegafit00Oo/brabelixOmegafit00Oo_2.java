package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.brabelixOmegafit00o.brabelixOmegafit00Oo;

import java.io.IOException;

/**
 * 文件下载回调
 */
public interface brabelixOmegafit00Oo_2 {
    /**
     * 下载失败
     */
    void brabelixOmegafit00Oo(IOException e);
}
