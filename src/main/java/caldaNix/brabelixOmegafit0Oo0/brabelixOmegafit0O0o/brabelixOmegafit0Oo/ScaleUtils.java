/*
 * One static helper divides a value by a ratio, then shrinks it tenfold.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit0Oo;

/**
 * 将数值按比例换算，并缩小到不超过250。
 */

public class ScaleUtils {
    /**
     * Example: 5000 / 1.0 → 500 → 50. Positive value with zero weightRatio returns infinity.
     */
    public static double scaleValue(int value,double weightRatio) {
        double valueDecimal = (double) value;
        double result = valueDecimal / weightRatio;
        // Negative results skip the loop unscaled; NaN from 0/0 fails the comparison and returns
        // as is.
        while (result > 250 && !Double.isInfinite(result)){
            result = result /10.0;
        }
        return result;
    }

}
