/*
 * Decoder contract in which frames arrive through decode, and the scale and user can be swapped
 * between frames.
 */
package sdk.scale.measure.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

/**
 * 测量数据解析器
 */
public interface MeasureDecoder {

    void decode(UUID uuid, byte[] data);

    void setScale(BleScale scale);

    void setUser(BleUser user);
}
