/*
 * Base for decoders fed two ways: connection data through decodeData and scanned advertising
 * packets through decodeBroadcast. Both share a fixed scale, user and callback, while sequence and
 * unitType start at 0 for subclasses to track.
 */
package sdk.core.scale.decoder;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

/**
 * 广播秤解析器基类：持有秤、用户和回调，解析扫描到的广播包
 */
public abstract class BaseBroadcastDecoder {
    protected final BleScale scale;
    protected final BleUser user;
    protected final DecoderCallback callback;
    protected int sequence;
    protected int unitType;

    protected BaseBroadcastDecoder(BleScale scale, BleUser user, DecoderCallback callback) {
        this.scale = scale;
        this.user = user;
        this.callback = callback;
    }

    /** 连接收到的数据 */
    public abstract void decodeData(UUID uuid, byte[] data);

    /** 扫描到的广播包 */
    public abstract void decodeBroadcast(byte[] data, ScanResult scanResult);
}
