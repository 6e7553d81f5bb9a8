package sdk.scale.ble.protocol.decoder;

import com.dravanex.scale.model.WSPWiFIInfo;

/**
 * WSP 秤的 Wi-Fi 配网
 */
public interface WspDecoder {

    /**
     * 开始配网
     *
     * @return 参数有误时返回 false
     */
    boolean startWifiConfig(WSPWiFIInfo wifiInfo);
}
