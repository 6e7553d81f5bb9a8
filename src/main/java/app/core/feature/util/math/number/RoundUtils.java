/*
 * Rounds floats half-up through their decimal text.
 */
package app.core.feature.util.math.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RoundUtils {

    // 四舍五入保留 scale 位小数
    public static float round(float value, int scale) {
        // Float.toString gives "2.675" for 2.675f, so scale 2 yields 2.68.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
