package sdk.core.scale.wifi;

/**
 * 支持 Wi-Fi 配网的解析器
 */
public interface WifiDecoder {

    /**
     * 开始配网
     *
     * @return 参数有误时返回 false
     */
    boolean startWifiConfig(String name, String secret, int authMode, int type);
}
