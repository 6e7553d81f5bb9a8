/*
 * ACK_UUID is the same instance as READ_CHARACTERISTIC_UUID, so reads and acknowledgements cannot
 * be told apart by UUID.
 */
package sdk.core.scale.constant;

import java.util.UUID;

/**
 * 秤的特征值 UUID：FFE4 上的单字节数据是读取结果/应答
 */
public final class BleUuids {

    public static final UUID READ_CHARACTERISTIC_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");

    public static final UUID ACK_UUID = READ_CHARACTERISTIC_UUID;

    private BleUuids() {
    }
}
