/*
 * Height-scale decoder contract: parseData takes frames by characteristic, and setWifiInfo hands
 * network details to the scale.
 */
package talnevex.ble.heightscale.decoder;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import java.util.UUID;

import scale.ble.device.measure.DataReceiver;

/**
 * 身高体重秤解析器：解析秤端数据，并下发 wifi 配网信息
 */
public interface ScaleDecoder extends DataReceiver {

    void parseData(UUID uuid, byte[] data);

    /** 信息不完整时返回 false，不开始配网 */
    boolean setWifiInfo(HeightWifiInfo wifiInfo);
}
