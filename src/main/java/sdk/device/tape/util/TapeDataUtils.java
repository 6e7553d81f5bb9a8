/*
 * Converts tape-measure readings: lengths sent as hex-encoded characters become numbers, and
 * inches become centimetres, both rounded half up.
 */
package sdk.device.tape.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 智能卷尺数据转换
 */
public final class TapeDataUtils {

    /** 单位：厘米 */
    public static final int UNIT_CM = 0;

    private TapeDataUtils() {
    }

    /**
     * 长度字段（5 个 ASCII 字符的十六进制串，如 "3132332E35" 即 "123.5"）转数值；
     * 厘米保留 1 位小数，英寸保留 2 位
     */
    public static double parseLength(String hex, int unit) {
        StringBuilder text = new StringBuilder();
        // Reads two hex digits per character and skips a trailing odd digit. Text that is not a
        // number after trim makes parseDouble throw.
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        double value = Double.parseDouble(text.toString().trim());
        return round(value, unit == UNIT_CM ? 1 : 2);
    }

    /** 英寸转厘米，保留 1 位小数 */
    public static double toCentimeter(double inch) {
        // Example: 12 inches gives 30.48, rounded to 30.5.
        return round(inch * 2.54, 1);
    }

    private static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
