/*
 * Interface that decodes a WSPWiFIInfo object and reports the outcome as a boolean.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

import com.dravanex.scale.model.WSPWiFIInfo;

/**
 * 数据解析适配类
 */
public interface WspDecoderAdapter {

    boolean decode(WSPWiFIInfo wspWiFIInfo);

}
