package sdk.scale.ble.core;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * 按特征值解析秤的数据
 */
public interface MeasureDecoder {

    /** 收到特征值的通知/指示，userIndex 为最近一条指令所带的用户序号 */
    void decodeData(BluetoothGattCharacteristic characteristic, int userIndex);

    /** 写入特征值完成 */
    void handleWriteData(UUID characteristicUUID, byte[] data);
}
