/*
 * Divides doubles through BigDecimal, so the rounding to two places happens in decimal.
 */
package sdk.ble.data.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点运算
 */
public final class BigDecimalUtils {

    private static final int DEFAULT_SCALE = 2;

    private BigDecimalUtils() {
    }

    /** 除法，保留两位小数，四舍五入 */
    public static double div(double v1, double v2) {
        // For example, div(2, 3) gives 0.67. A v2 of zero makes divide throw ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEFAULT_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
