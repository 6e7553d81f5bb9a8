package scale.ble.device.measure;

import java.util.UUID;

/**
 * BLE 数据上报接口。
 */
public interface DataReceiver {

    /**
     * 数据上报。
     *
     * @param characterId   特征值 ID
     * @param receivedBytes 收到的字节数据
     */
    void onDataReceived(UUID characterId, byte[] receivedBytes);
}
