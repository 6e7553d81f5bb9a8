/*
 * Rounds numbers and converts weights and lengths for display. All rounding goes through scale,
 * which builds a BigDecimal from the value's decimal string and rounds half up. String results
 * come from toPlainString, so trailing zeros stay: format(3f) gives "3.0". The stone helpers split
 * pounds into whole stones plus the remaining pounds to one decimal.
 */
package app.core.base.common.utils.number

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * 数字与单位换算: 1 kg = 2.2046226 lb, 1 st = 14 lb, 1 kg = 2 斤, 1 inch = 2.54 cm
 */
object NumberUtils {

    private const val KG_TO_LB = 2.2046226
    private const val LB_PER_ST = 14.0

    /**
     * Using toString means a Double such as 1.005 rounds to 1.01 at two places. A Float is widened
     * first, so its binary digits show up: 1.005f gives 1.00.
     */
    private fun scale(value: Double, digits: Int): BigDecimal =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP)

    /** 保留一位小数 */
    @JvmStatic
    fun format(value: Float): String = scale(value.toDouble(), 1).toPlainString()

    /** 保留两位小数 */
    @JvmStatic
    fun formatTwoDecimals(value: Float): String = scale(value.toDouble(), 2).toPlainString()

    /**
     * Same rounding with any number of places; keeps trailing zeros in the text.
     */
    @JvmStatic
    fun formatDecimal(value: Float, digits: Int): String = scale(value.toDouble(), digits).toPlainString()

    /** 按精度显示,末尾的0保留 */
    @JvmStatic
    fun getPrecisionShow(value: Double, digits: Int): String = scale(value, digits).toPlainString()

    @JvmStatic
    fun keepTwoDecimals(value: Double): Float = scale(value, 2).toFloat()

    @JvmStatic
    fun keepOneDecimal(value: Double): Float = scale(value, 1).toFloat()

    @JvmStatic
    fun roundOneDecimal(value: Float): Float = scale(value.toDouble(), 1).toFloat()

    @JvmStatic
    fun roundTo(value: Float, digits: Int): Float = scale(value.toDouble(), digits).toFloat()

    @JvmStatic
    fun round(value: Float): Float = roundOneDecimal(value)

    @JvmStatic
    fun toDecimal(value: Double): BigDecimal = scale(value, 2)

    /** 两位小数,去掉末尾的0 */
    @JvmStatic
    fun toShortDecimal(value: Double): Double = scale(value, 2).toDouble()

    /**
     * Divides in Double and narrows to Float, with no rounding: 254 cm gives 100 inches.
     */
    @JvmStatic
    fun cmToInch(cm: Float): Float = (cm / 2.54).toFloat()

    /** 公斤转斤 */
    @JvmStatic
    fun toJin(kg: Float): Float = kg * 2

    /** 公斤转磅,保留一位小数 */
    @JvmStatic
    fun kgToLb(kg: Float): Float = roundOneDecimal(kgToOriginalLb(kg))

    /** 公斤转磅,不取舍 */
    @JvmStatic
    fun kgToOriginalLb(kg: Float): Float = (kg * KG_TO_LB).toFloat()

    /**
     * Inverse of kgToOriginalLb, also without rounding.
     */
    @JvmStatic
    fun lbToKg(lb: Float): Float = (lb / KG_TO_LB).toFloat()

    /** 公斤转英石,保留两位小数 */
    @JvmStatic
    fun kgToSt(kg: Float): Float = roundTo((kg * KG_TO_LB / LB_PER_ST).toFloat(), 2)

    /** 公斤转英石文字,不取舍 */
    @JvmStatic
    fun kgToOriginalSt(kg: Float): String = getPrecisionShow(kg * KG_TO_LB / LB_PER_ST, 2)

    /** st/lb 时显示 "10st7.5lb", 否则 "10.7st" */
    @JvmStatic
    fun kgToSt(kg: Float, isStAndLb: Boolean, stUnit: String, lbUnit: String): String =
        if (isStAndLb) lbToStLb(kgToLb(kg), stUnit, lbUnit) else format(kgToSt(kg)) + stUnit

    /** 磅拆成英石和磅 */
    @JvmStatic
    fun lbToStLb(lb: Float, stUnit: String, lbUnit: String): String {
        // Works in tenths of a pound: the value is rounded to one decimal and scaled by ten, so
        // 147.5 lb becomes 1475.
        val tenths = scale(lb.toDouble(), 1).movePointRight(1).toLong()
        // 140 tenths make a stone: 1475 gives 10 stone with 75 tenths left over.
        val st = tenths / 140
        // The remainder goes back to pounds with one decimal: 75 becomes 7.5, giving 10, the stone
        // unit, 7.5, the pound unit.
        val rest = BigDecimal.valueOf(tenths % 140, 1)
        return String.format(Locale.ENGLISH, "%d%s%s%s", st, stUnit, rest.toPlainString(), lbUnit)
    }

    /** 两次体重之差的英石显示 */
    @JvmStatic
    fun getCompareStLb(kg: Float, vsKg: Float, isStAndLb: Boolean, stUnit: String, lbUnit: String): String {
        // Both weights are first rounded to one decimal in pounds and then subtracted; the sign is
        // dropped.
        val lb = Math.abs(kgToLb(kg) - kgToLb(vsKg))
        // Without the st/lb form, the pound difference is divided by 14 and shown with one
        // decimal.
        return if (isStAndLb) lbToStLb(lb, stUnit, lbUnit) else format((lb / LB_PER_ST).toFloat()) + stUnit
    }
}
