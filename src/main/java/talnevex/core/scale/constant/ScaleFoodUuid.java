/*
 * Food-scale service and characteristic UUIDs as interface constants, implicitly public static
 * final and aliasing ScaleConstants values.
 */
package talnevex.core.scale.constant;

import java.util.UUID;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00oO.ScaleConstants;

/**
 * 食物秤的服务与特征值：FFF0 服务，FFF1 通知，FFF2 写
 */
public interface ScaleFoodUuid {
    UUID SERVICE_UUID = ScaleConstants.SERVICE_FFF0;
    UUID NOTIFY_UUID = ScaleConstants.CHAR_FFF1;
    UUID WRITE_UUID = ScaleConstants.CHAR_FFF2;
}
