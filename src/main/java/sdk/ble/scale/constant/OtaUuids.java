/*
 * Gives the firmware-update service and its four characteristics descriptive names; each one is
 * simply the matching OtaConstants value, so both names refer to the same UUID. The private
 * constructor keeps the class from being instantiated.
 */
package sdk.ble.scale.constant;

import java.util.UUID;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO.OtaConstants;

/**
 * 固件升级服务 0x8018 的特征值：0x8020 固件数据（扇区应答），0x8021 进度/状态，
 * 0x8022 命令（开始、结束及其应答），0x8023 通知
 */
public final class OtaUuids {

    public static final UUID OTA_SERVICE = OtaConstants.OTA_SERVICE;

    public static final UUID OTA_DATA_UUID = OtaConstants.OTA_CHAR_20;

    public static final UUID OTA_STATUS_UUID = OtaConstants.OTA_CHAR_21;

    public static final UUID OTA_COMMAND_UUID = OtaConstants.OTA_CHAR_22;

    public static final UUID OTA_NOTIFY_UUID = OtaConstants.OTA_CHAR_23;

    private OtaUuids() {
    }
}
