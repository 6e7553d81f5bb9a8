package sdk.scale.base.decoder;

import java.util.UUID;

/**
 * 秤数据解析器
 */
public interface Decoder {

    /** 收到特征值数据 */
    void decode(UUID uuid, byte[] data);

    /** 解析一帧数据 */
    void decodeData(UUID uuid, byte[] data);
}
