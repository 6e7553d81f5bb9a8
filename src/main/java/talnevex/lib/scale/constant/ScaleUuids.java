/*
 * Fields of an interface are implicitly public static final, so these three constants reuse the
 * UUIDs that ScaleConstants holds.
 */
package talnevex.lib.scale.constant;

import java.util.UUID;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO.ScaleConstants;

/**
 * VA 秤的服务与特征值：FFE0 服务，FFE1 通知，FFE3 写
 */
public interface ScaleUuids {
    UUID SERVICE_UUID = ScaleConstants.SERVICE_FFE0;
    UUID NOTIFY_UUID = ScaleConstants.CHAR_FFE1;
    UUID WRITE_UUID = ScaleConstants.CHAR_FFE3;
}
