package sdk.scale.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import sdk.scale.base.decoder.Decoder;

/**
 * 身高秤解析器接口类
 */
public interface HeightDecoder extends Decoder {

    /**
     * 接受蓝牙WiFi配置信息
     *
     * @param wifiInfo 网络信息配置
     */
    boolean acceptWifiInfo(HeightWifiInfo wifiInfo);

}
