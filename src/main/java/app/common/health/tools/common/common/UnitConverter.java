package app.common.health.tools.common.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 常用的公制和英制单位转换和格式化。
 */
public class UnitConverter {

    /**
     * 每英寸对应的厘米数
     */
    public static final double CM_PER_INCH = 2.54;

    /**
     * Note that decimal formats are not synchronized. It is recommended to create separate format instances for each
     * thread. If multiple threads access a format concurrently, it must be synchronized externally.
     */
    private static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
    /**
     * Note that decimal formats are not synchronized. It is recommended to create separate format instances for each
     * thread. If multiple threads access a format concurrently, it must be synchronized externally.
     */
    private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");
    /**
     * Accepts a lone sign, a lone dot or several dots such as "1.2.3". The empty string is
     * rejected separately in isNumeric.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^[-\\+]?[.\\d]*$"); // Also matchers aren't syncronized

    public static String formatKgAsStonePounds(final float kg) {
        final float lbs = kgToPoundsOneDp(kg);
        if (Math.abs(lbs) < 14) return UnitConverter.roundOneDpString(lbs) + "lb";
        final float remainingPounds = lbs % 14;
        // Float % keeps the sign of lbs, so a negative weight gives a negative remainder, and the
        // int cast truncates toward zero. Example: 80 kg → 176.4 lb → "12st8lb".
        final int stones = (int) (lbs / 14) + Math.round(remainingPounds) / 14;
        final int roundedPounds = Math.round(remainingPounds) % 14;
        if (roundedPounds == 0) return stones + "st";
        else return stones + "st" + roundedPounds + "lb";
    }

    /**
     * Checks whether the string consists of an optional sign followed by digits and dots.
     */
    public static boolean isNumeric(final String string) {
        if (TextUtils.isEmpty(string)) return false;
        else return NUMBER_PATTERN.matcher(string).matches();
    }

    public static float kgToPoundsOneDp(final float kg) {
        // Scales to hundredths of a kg, multiplies by 11023 and divides by 100000, which gives kg
        // × 11.023 (the weight in tenths of half-pounds). The +50000 rounds that half up before
        // the int cast, and << 1 doubles it, so results are always multiples of 0.2 lb. Example:
        // 80 kg → 882.34 → 882 → 1764 → 176.4 lb.
        return UnitConverter.roundToOneDp(((int) ((UnitConverter.roundToTwoDpFloat(kg * 100.0f) * 11023.0f + 50000.0f) / 100000.0f) << 1) / 10.0f);
    }

    public static float kgToPoundsTwoDp(final float kg) {
        // Uses 2.2046225 without the 0.2 lb stepping, so it can differ from kgToPoundsOneDp: 80 kg
        // gives 176.37 here and 176.4 there.
        return UnitConverter.roundToTwoDpFloat(kg * 2.2046225f);
    }

    public static float kgToStones(final float kg) {
        // The string round trip through formatDouble leaves a float rounded half up to 2dp.
        return Float.parseFloat(UnitConverter.formatDouble(kgToPoundsOneDp(kg)/14.0f, 2));
    }

    public static String formatKgAsStonePoundsExact(final float kg) {
        final float lbs = kgToPoundsTwoDp(kg);
        if (Math.abs(lbs) < 14)
            return UnitConverter.formatDouble(lbs, 2) + "lb";
        final float remainingPounds = lbs % 14;
        if (remainingPounds == 0) return (int) (lbs / 14) + "st";
        else
            return (int) (lbs / 14) + "st" + UnitConverter.formatDouble(remainingPounds, 2) + "lb";
    }

    /**
     * Formats kg as stone and pounds when {@param isStAndLb} is true, otherwise as stones
     */
    public static String formatWeightUnits(final float kg, final boolean isStAndLb, final String app_unit_st, final String app_unit_lb) {
        final float lbs = UnitConverter.kgToPoundsOneDp(kg);
        String weightString;
        if (isStAndLb) {
            // Unlike the other stone formatters there is no Math.abs here, so any negative weight
            // is shown in pounds only.
            if (lbs < 14)
                weightString = (formatDouble(lbs, 1) + app_unit_lb);
            else {
                final float remainingPounds = lbs % 14;
                if (remainingPounds == 0) weightString = (int) (lbs / 14) + app_unit_st;
                else weightString = (int) (lbs / 14) + app_unit_st + formatDouble(remainingPounds, 1) + app_unit_lb;
            }
        } else {
            // Stones only, to two places: 176.4 lb → "12.60".
            weightString = (formatDouble(lbs / 14, 2) + app_unit_st);
        }
        return weightString;
    }

    public static String[] splitKgToStonePounds(final float kg) {
        final String[] strings = new String[2];
        final float lbs = UnitConverter.kgToPoundsOneDp(kg);
        if (Math.abs(lbs) < 14) {
            strings[0] = "0";
            strings[1] = formatDouble(lbs, 1);
        } else {
            final float remainingPounds = lbs % 14;
            if (remainingPounds == 0) {
                strings[0] = String.valueOf((int) (lbs / 14));
                strings[1] = "0";
            } else {
                strings[0] = String.valueOf((int) (lbs / 14));
                strings[1] = formatDouble(remainingPounds, 1);
            }
        }
        return strings;
    }

    /**
     * Return the stones value you get when converting kg
     */
    public static float kgToStoneValue(final float kg) {
        return UnitConverter.roundToOneDp(UnitConverter.kgToPoundsOneDp(kg) / 14.0f);
    }

    public static float kgToStonesTwoDp(final float kg) {
        return UnitConverter.roundToTwoDpFloat((UnitConverter.kgToPoundsOneDp(kg) / 14.0f));
    }

    public static String formatPoundsAsStonePounds(final float pounds, final String app_unit_st, final String app_unit_lb) {
        if (pounds < 14) return roundToOneDp(pounds) + app_unit_lb;
        else {
            final float remainingPounds = pounds % 14;
            if (remainingPounds == 0) return (int) (pounds / 14) + app_unit_st;
            else
                return (int) pounds / 14 + app_unit_st + roundToOneDp(pounds - ((int) (pounds / 14) * 14)) + app_unit_lb;
        }
    }

    /**
     * Convert lbs to kgs
     */
    public static float poundsToKg(final float pounds) {
        // Uses the same 11023 factor in reverse: pounds / 1.1023 / 2. Example: 176.4 lb → 160.029
        // / 2 → 80.01 kg, so a kg → lb → kg round trip need not return the starting value.
        return UnitConverter.roundToTwoDpFloat((pounds * 10000.0f / 11023) / 2);
    }

    public static String removeChar(final String s, final char r) {
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (c != r) {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    public static String[] splitOnSecondChar(final String string) {
        // The second character is the delimiter, and the backslash makes a punctuation delimiter
        // such as '.' or '|' literal in the regex. The input needs at least two characters.
        // Example: "1.5.2" → ["1", "5", "2"].
        final String str2 = string.substring(1, 2);
        return string.split("\\" + str2);
    }

    public static String[] splitScoreDecimal(float score) {
        // Float.toString always has a digit after the point for finite values, e.g. 8.0f → ["8",
        // ".0分"].
        final String str = score+"";
        String[] arr = str.split("\\.");
        arr[1] = "."+arr[1] + "分";
        return arr;
    }

    public static String[] splitOnHyphen(final String mySrting) {
        // Concatenation turns null into "null" instead of throwing, and split drops trailing empty
        // strings.
        String str = "" + mySrting;
        String[] arr = str.split("\\-");
        return arr;
    }

    /**
     * Convert stones to kg
     */
    public static float stonesToKg(final float stones) {
        return UnitConverter.poundsToKg(stones * 14.0f);
    }

    /**
     * Converts (round) a cm figure to feet and inches
     */
    public static int[] cmToFeetInches(float cm) {
        int[] feetInches = new int[2];
        float inches = UnitConverter.cmToInches(cm);
        feetInches[0] = (int) (inches / 12f);
        // Adding 0.5 before the cast rounds half up for non-negative input; the check below
        // catches 11.5 or more rounding to 12. Example: 180 cm → 70.87 in → 5 ft and 10.87 → 11,
        // giving 5'11".
        feetInches[1] = (int) ((inches - (feetInches[0] * 12)) + 0.5); // Force round
        if (feetInches[1] == 12) {
            feetInches[0]++;
            feetInches[1] = 0;
        }
        return feetInches;
    }
    /**
     * Round a float value using <b>half-up</b> rounding.
     *
     * @param number    The float to be rounded.
     * @param precision The desired precision.
     */
    public static float roundFloat(final float number, final int precision) {
        final BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
        return bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String formatDouble(final double num, final int dp) {
        double roundNum = roundDouble(num, dp);
        // Locale.CHINA uses '.' as the decimal separator, and the replace turns any ',' into '.',
        // so kgToStones can parse the result with Float.parseFloat.
        return String.format(Locale.CHINA, "%." + dp + "f", roundNum).replace(",", ".");
    }

    public static String formatWeightDiff(final float weight, float defaultWeight, Boolean isLb, String app_unit_st, String app_unit_lb) {
        if (isLb) {
            Float diff = UnitConverter.kgToPoundsOneDp(weight) - UnitConverter.kgToPoundsOneDp(defaultWeight);
            // The sign is added here because formatPoundsAsStonePounds sends every value below 14,
            // including all negatives, to the plain-pound branch.
            if (diff < 0.0f) return "-" + UnitConverter.formatPoundsAsStonePounds(Math.abs(diff), app_unit_st, app_unit_lb);
            else return UnitConverter.formatPoundsAsStonePounds(diff, app_unit_st, app_unit_lb);
        }
        else return Math.round((UnitConverter.kgToStones(weight) - UnitConverter.kgToStones(defaultWeight)) * 100) / 100f + app_unit_st;
    }

    /**
     * Generate a random integer in the range {@param min}, {@param max}
     */
    public static int randomInRange(final int min, final int max) {
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * 随机生成四位由数字组成的字符串
     */
    public static String randomDigits4() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();

        for(int i = 0; i < 4; ++i) {
            // Java's % keeps the sign of the dividend, so the abs keeps each digit in 0–9. Leading
            // zeros are kept, as in "0427".
            sb.append(Math.abs(random.nextInt() % 10));
        }

        return sb.toString();
    }


    public static int roundToInt(final double value) {
        return (int) (Math.round(value));
    }

    /**
     * Generate a random number from -{@param range} (inclusive) to {@param range} (exclusive)
     */
    public static int randomSymmetric(final int range) {
        // range must be positive, because Random.nextInt rejects a bound of zero or less.
        return new Random().nextInt(range * 2) - range;
    }

    /**
     * Ceil the double value and cast to integer
     */
    public static int ceilToInt(final double value) {
        return (int) Math.ceil(value);
    }

    public static int[] cmIntToFeetInches(final int cm) {
        final int[] feetInches = new int[2];
        final float fInches = UnitConverter.cmToInches(cm);
        feetInches[0] = (int) (fInches / 12f);
        // Same half-up rounding and carry into feet as cmToFeetInches.
        feetInches[1] = (int) ((fInches - (feetInches[0] * 12)) + 0.5); // Force round
        if (feetInches[1] == 12) {
            feetInches[0]++;
            feetInches[1] = 0;
        }
        return feetInches;
    }

    public static String cmIntToFeetInchesString(final int cm) {
        final int feetInches[] = UnitConverter.cmIntToFeetInches(cm);
        return feetInches[0] + "'" + feetInches[1] + "\"";
    }

    /**
     * Converts a cm figure to feet and inches
     */
    public static String cmToFeetInchesString(final float cm) {
        final int[] feetInches = cmToFeetInches(cm);
        return feetInches[0] + "'" + feetInches[1] + "\"";
    }

    /**
     * Return a cm figure as feet and inches, the inches rounded to 1dp
     */
    public static String cmToFeetInchesText(float cm){
        float inches = UnitConverter.cmToInches(cm);
        int feet = (int) (inches / 12f);
        float remainingInches = (inches - (feet * 12));
        if (remainingInches == 12){
            feet++;
            remainingInches = 0;
        }
        // Zero feet or zero inches are left out, so 0 cm gives an empty string.
        return (feet == 0 ? "" : feet + "'") + (remainingInches == 0 ? "" : roundOneDpString(remainingInches) + "\"");
    }

    public static float cmToInches(final float cm) {
        return UnitConverter.roundToTwoDpFloat(cm / CM_PER_INCH);
    }

    public static double cmToInchesDouble(final float cm) {
        return roundToFloatOneDp(cm / CM_PER_INCH);
    }

    public static String roundOneDpString(final float number) {
        String Str = "" + number;
        final BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
        // The result is a float's toString, so whole values keep ".0", e.g. 5 → "5.0".
        return "" + bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String padTwoDigits(final int number) {
        if (number < 10) return "0" + number;
        else return String.valueOf(number);
    }

    public static String roundTwoDpString(final float number) {
        String Str = "" + number;
        int intIndex = Str.indexOf(".");
        // When Float.toString has exactly one decimal digit, a trailing zero is added, e.g. 12.1 →
        // "12.10".
        if (Str.length() == intIndex + 2) {//  12.1
            return Str + "0";
        } else {

            final BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
            return "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    public static String inchesToFeetInchesString(final int in) {
        return (in / 12) + "'" + (in % 12) + "\"";
    }

    public static float feetInchesToCm(final int feet, final int inches) {
        // Example: 5 ft 11 in = 71 in × 2.54 = 180.34 cm.
        return UnitConverter.roundToTwoDpFloat((feet * 12 + inches) * CM_PER_INCH);
    }

    /**
     * Floor the double value and cast to integer
     */
    public static int floorToInt(final double value) {
        return (int) Math.floor(value);
    }

    /**
     * Round a double value using half-up rounding.
     *
     * @param number    The double to be rounded.
     * @param precision The desired precision.
     */
    @SuppressLint("DefaultLocale")
    public static double roundDouble(final double number, final int precision) {
        double result = 0;
        try {
            final BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
            result = bigDecimal.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (final NumberFormatException ignored) {
            // NaN or infinite values yield 0
        }
        return result;
    }

    /**
     * Truncate a numeric string to a double value with the given precision (digits beyond it are dropped).
     *
     * @param numberStr The String value to be truncated.
     * @param precision The desired precision.
     */
    public static double roundStringToDouble(final String numberStr, final int precision) {
        double result = 0;
        try {
            final BigDecimal bigDecimal = new BigDecimal(numberStr);
            // ROUND_DOWN truncates toward zero, e.g. "-1.239" at precision 2 → -1.23. A null
            // string throws NullPointerException, which is not caught.
            result = bigDecimal.setScale(precision, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (final NumberFormatException ignored) {
            // Invalid numbers yield 0
        }
        return result;
    }

    public static char[] buildCharTable() {
        char[] t = new char[70];
        int i = 0;
        // 'a' to 'z'
        int count = 0;
        for (i = 0; i < 26; i++) {
            count = i + 97;
            t[i] = (char) count;
        }
        // 'A' to 'Z'
        int[] numArr2 = new int[26];
        char[] cArr2 = new char[26];
        for (i = 0; i < 26; i++) {
            numArr2[i] = i + 65;
            cArr2[i] = (char) numArr2[i];
        }
        System.arraycopy(cArr2, 0, t, 26, cArr2.length);
        // '0' to '9', '@', '.', '-', '_', ','
        System.arraycopy(new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '@', '.', '-', '_', ','}, 0, t, 52,
                15);
        return t;
    }

    public static float roundToFloatOneDp(final double number) {//四舍五入
        float result = 0;
        try {
            final BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
            result = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (final NumberFormatException ignored) {
            // NaN or infinite values yield 0
        }
        return result;
    }

    /**
     * Round a float value to 1dp using <b>half-up</b> rounding.
     */
    public static float roundToOneDp(final float number) {
        return roundToFloatOneDp(number);
    }

    public static float inchesToCm(float inches) {
        // Rounds to 1dp, while feetInchesToCm rounds to 2dp.
        return roundToFloatOneDp(inches * CM_PER_INCH);
    }

    public static int[] inchesToFeetInches(final int inches) {
        return new int[]{inches / 12, (inches % 12)};
    }

    /**
     * Round a value to 2dp using <b>half-up</b> rounding.
     */
    public static float roundToTwoDpFloat(final double number) {
        // Building from String.valueOf rounds the shortest decimal text of the value, so 2.675
        // becomes 2.68 rather than following its binary expansion.
        final BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float kgToPoundsApprox(final float kg) {
        return kg * 11023.0f / 10000.0f * 2.0f;
    }

    public static float lbToStones(float rawPounds) {
        return rawPounds / 14f;
    }
}
