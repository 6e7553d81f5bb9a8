/*
 * Turns weights stored in kilograms into numbers, text and unit labels for the weight unit the
 * user picked, and maps that setting to codes for the scale. Every accessor reads the stored unit
 * code again on each call, so a change through currentUnit shows at once in all later calls. The
 * isKg, isLb, isSt and isStAndLb flags choose the branch in each formatter, and unitLabel or the
 * localized kg, lb, st and st/lb strings supply the suffix. No method keeps a cache.
 */
package app.core.base.unit

import android.content.Context
import sdk.ble.common.utils.LogUtils
import app.core.base.common.utils.number.NumberUtils
import app.module.feature.common.util.storage.SpHelper
import app.core.data.report.item.ReportItem
import com.torravel.foreign.base.config.FormatConfig
import com.dravanex.brabelix.R
import kotlin.jvm.JvmStatic

object UnitUtils {

    /**
     * 默认单位设置
     *   1 kg
     *   2 lb
     *   3 st/lb英石-磅
     *   4 st 英石
     */
    @JvmStatic
    var currentUnit: Int
        get() = SpHelper.instance.getInt("unit_weight", 2)
        set(value) {
            SpHelper.instance.putInt("unit_weight", value, 0L, 1)
        }

    @JvmStatic
    val isKg: Boolean
        get() = currentUnit == 1

    @JvmStatic
    val isLb: Boolean
        get() = currentUnit == 2

    @JvmStatic
    val isStAndLb: Boolean
        get() = currentUnit == 3

    @JvmStatic
    val isSt: Boolean
        get() = currentUnit == 4

    @JvmStatic
    val isInch: Boolean
        get() = currentHeightUnitStr == "inch"

    val currentHeightUnitStr: String
        get() = SpHelper.instance.getString("unit_height", "cm", 0L)

    @JvmStatic
    fun formatWeight(context: Context, value: Float): String {
        // The branches are tried in the order lb, st, kg. Code 3 and any unknown code fall to the
        // last branch, where isStAndLb picks between the combined stone/pound form and the
        // stone-only form.
        return when {
            isLb -> NumberUtils.format(value)

            isSt -> {
                val double = NumberUtils.getPrecisionShow(value.toDouble(), 2)
                double
            }

            isKg -> {
                if (FormatConfig.shouldTrimZero(context)) {
                    // The two-decimal value is turned into text and checked for a trailing "0".
                    // Kotlin float text keeps no trailing zeros beyond the first decimal, so this
                    // mainly catches whole values such as "70.0", which are then rounded to one
                    // decimal.
                    var double = NumberUtils.keepTwoDecimals(value.toDouble()).toString()
                    if (double.endsWith("0")) {
                        double = NumberUtils.roundOneDecimal(value).toString()
                    }
                    double
                } else {
                    val double = NumberUtils.keepTwoDecimals(value.toDouble()).toString()
                    double
                }
            }

            else -> {
                NumberUtils.kgToSt(
                    value,
                    isStAndLb, context.resources.getString(R.string.system_weight_st),
                    context.resources.getString(R.string.system_weight_lb)
                )
            }
        }
    }

    @JvmStatic
    fun formatStoneAndPound(st: Float): String {
        LogUtils.d("he", "传过来的值:" + st)
        // Rounds the weight to whole pounds, then splits it by 14. For example, 11.5 st is 161 lb,
        // which gives 161/14 = 11 stones and 161%14 = 7 pounds, so the result is "11st7lb".
        val stones = Math.round(st * 14) / 14
        val pounds = Math.round(st * 14) % 14
        return stones.toString() + "st" + pounds + "lb"
    }

    /**
     * 写目标需要转换成体脂秤的编码
     */
    @JvmStatic
    val writeUnitToScale: Int
        get() =
            if (isSt)
                2
            else
                currentUnit

    /**
     * 数据库存的是KG、将数据转换为用户当前想要显示的单位
     */
    @JvmStatic
    fun convertForUnit(ctx: Context, index: Int, value: Float): Float {
        // Only the four mass indices are converted. Every other report index, such as percentages,
        // is returned exactly as passed. Any unit other than kg, whether lb, st or st/lb, gets the
        // pound value here.
        return when (index) {
            ReportItem.weightIndex(),
            ReportItem.leanBodyMassIndex(),
            ReportItem.muscleMassIndex(),
            ReportItem.boneMassIndex() -> {
                if (isKg) {
                    if (FormatConfig.shouldTrimZero(ctx)) {
                        val double = value.toDouble()
                        // Uses the same trailing-zero test as formatWeight, so a kilogram value
                        // like 70.0 keeps one decimal and 70.25 keeps two.
                        if (NumberUtils.keepTwoDecimals(double).toString().endsWith("0")) {
                            NumberUtils.roundOneDecimal(value)
                        } else {
                            NumberUtils.keepTwoDecimals(double)
                        }
                    } else {
                        NumberUtils.keepTwoDecimals(value.toDouble())
                    }
                } else {
                    NumberUtils.kgToLb(value)
                }
            }

            else -> value
        }
    }

    @JvmStatic
    fun formatWeightText(ctx: Context, kgValue: Float): String {
        // Only kg and lb are handled by name. Codes 3, 4 and unknown codes all reach kgToSt, where
        // isStAndLb chooses the output form.
        return when {
            isKg -> {
                if (FormatConfig.shouldTrimZero(ctx)) {
                    if (NumberUtils.roundTo(kgValue, 2).toString().endsWith("0")) {
                        val double = NumberUtils.roundTo(kgValue, 1).toString()
                        double
                    } else {
                        val double = NumberUtils.roundTo(kgValue, 2).toString()
                        double
                    }
                } else {
                    val double = NumberUtils.roundTo(kgValue, 2).toString()
                    double
                }
            }

            isLb -> {
                NumberUtils.kgToLb(kgValue).toString()
            }

            else -> NumberUtils.kgToSt(
                kgValue,
                isStAndLb, ctx.resources.getString(R.string.system_weight_st),
                ctx.resources.getString(R.string.system_weight_lb)
            )
        }
    }

    @JvmStatic
    fun formatForDisplay(value: Float, unit: String, dataType: Int, ctx: Context): String {
        // For data types in the displayable set, the user's current unit wins and the unit
        // argument is ignored. For any other type, the unit string passed in is compared with the
        // localized lb and st labels, and anything else is formatted as is.
        return if (isDisplayableUnitType(dataType)) {
            when {
                isKg -> {
                    val double = value.toDouble()
                    val kgValue = NumberUtils.keepTwoDecimals(double)
                    if (FormatConfig.shouldTrimZero(ctx) && kgValue.toString().endsWith("0")) {
                        NumberUtils.keepOneDecimal(double).toString()
                    } else {
                        NumberUtils.keepTwoDecimals(double).toString()
                    }
                }

                isLb -> {
                    NumberUtils.format(NumberUtils.kgToLb(value))
                }

                isSt -> {
                    NumberUtils.getPrecisionShow(NumberUtils.kgToSt(value).toDouble(), 2)
                }

                isStAndLb -> {
                    NumberUtils.kgToSt(
                        value,
                        isStAndLb, ctx.resources.getString(R.string.system_weight_st),
                        ctx.resources.getString(R.string.system_weight_lb)
                    )
                }

                else -> {
                    // Reached only when the stored code is outside 1 to 4.
                    NumberUtils.format(value)
                }
            }
        } else {
            when {
                unit == ctx.getString(R.string.system_weight_lb) -> {
                    NumberUtils.format(NumberUtils.kgToLb(value))
                }

                unit == ctx.getString(R.string.system_weight_st) -> {
                    NumberUtils.kgToOriginalSt(value)
                }

                else -> {
                    NumberUtils.format(value)
                }
            }
        }
    }

    /**
     * This set matches the types that labelForType maps to unitLabel: 1, 2, 9, 10, 19, 20, 21 and
     * 22. Change both together so that a weight-type value and its label stay in the same unit.
     */
    fun isDisplayableUnitType(type: Int): Boolean = type == 1
            || type == 2
            || type == 19
            || type == 21
            || type == 20
            || type == 9
            || type == 10
            || type == 22

    @JvmStatic
    fun stLbParts(kgValue: Float): ArrayList<Pair<String, String>> {
        val parts = ArrayList<Pair<String, String>>()
        // The weight in pounds is split by 14: the whole quotient goes under "st" and the
        // remainder under "lb". For example, 70 kg (154.32 lb) gives st "11" and lb "0.3".
        val lbValue = NumberUtils.kgToOriginalLb(kgValue)
        // toInt truncates, so only whole stones go into the "st" part, and the fraction stays in
        // the pound remainder.
        parts.add("st" to (lbValue / 14).toInt().toString())
        parts.add("lb" to NumberUtils.format(lbValue % 14))
        return parts
    }

    @JvmStatic
    fun formatWithUnit(value: Float, unit: String, dataType: Int, ctx: Context): String {
        // Branches on the unit text, not on the stored code. Only kilogram values of data types 1,
        // 2, 9 and 10 get the two-decimal and trailing-zero handling. Other kilogram types use
        // NumberUtils.format.
        return when {
            unit == ctx.getString(R.string.system_weight_kg) -> {
                when (dataType) {
                    2, 9, 10, 1 -> {
                        val flt = NumberUtils.getPrecisionShow(value.toDouble(), 2)
                        if (FormatConfig.shouldTrimZero(ctx)) {
                            if (flt.endsWith("0")) {
                                val double = NumberUtils.roundOneDecimal(value).toString() + unit
                                double
                            } else {
                                val flt = flt + unit
                                flt
                            }
                        } else {
                            val flt = flt + unit
                            flt
                        }
                    }

                    else -> {
                        val double = NumberUtils.format(value) + unit
                        double
                    }
                }
            }

            unit == ctx.getString(R.string.system_weight_lb) -> {
                val flt = NumberUtils.format(NumberUtils.kgToLb(value)) + unit
                flt
            }

            // The unit text only selects this branch. The output form still follows the stored
            // setting through isStAndLb, and no unit suffix is added here because kgToSt already
            // receives the st and lb labels.
            unit == ctx.getString(R.string.system_weight_stlb) -> {
                NumberUtils.kgToSt(
                    value,
                    isStAndLb, ctx.resources.getString(R.string.system_weight_st),
                    ctx.resources.getString(R.string.system_weight_lb)
                )
            }

            unit == ctx.getString(R.string.system_weight_st) -> {
                val double = NumberUtils.format(NumberUtils.kgToSt(value)) + unit
                double
            }

            else -> {
                val double = NumberUtils.format(value) + unit
                double
            }
        }
    }

    /**
     * 根据用户设置,格式化当前的数据
     */
    @JvmStatic
    fun formatWithLabel(kgValue: Float, context: Context): String =
        when {
            // The same trailing-zero rule as formatForDisplay, with the current unit label
            // appended.
            isKg -> {
                val double = kgValue.toDouble()
                val twoDecimals = NumberUtils.keepTwoDecimals(double)
                if (FormatConfig.shouldTrimZero(context) && twoDecimals.toString().endsWith("0")) {
                    NumberUtils.keepOneDecimal(double).toString() + unitLabel(context)
                } else {
                    NumberUtils.keepTwoDecimals(double).toString() + unitLabel(context)
                }
            }

            isLb -> {
                NumberUtils.kgToLb(kgValue).toString() + unitLabel(context)
            }

            else -> {
                // Stone output is used for codes 3, 4 and unknown codes. The labels come from
                // kgToSt, so unitLabel is not appended.
                NumberUtils.kgToSt(
                    kgValue,
                    isStAndLb, context.resources.getString(R.string.system_weight_st),
                    context.resources.getString(R.string.system_weight_lb)
                )
            }
        }

    @JvmStatic
    fun unitLabel(ctx: Context): String {
        // Codes 3 and 4, and unknown codes, all give the plain stone label. Use displayUnitLabel
        // when the st/lb label must be told apart.
        return when {
            isKg -> ctx.getString(R.string.system_weight_kg)
            isLb -> ctx.getString(R.string.system_weight_lb)
            else -> ctx.getString(R.string.system_weight_st)
        }
    }

    @JvmStatic
    fun displayUnitLabel(ctx: Context): String {
        // Unlike unitLabel, this gives the st/lb label for code 3 and for any unknown code.
        return when {
            isKg -> ctx.getString(R.string.system_weight_kg)
            isLb -> ctx.getString(R.string.system_weight_lb)
            isSt -> ctx.getString(R.string.system_weight_st)
            else -> ctx.getString(R.string.system_weight_stlb)
        }
    }

    @JvmStatic
    fun unitCode(): String = when {
        isKg -> "kg"
        isLb -> "lb"
        isStAndLb -> "st"
        else -> "st_only"
    }

    @JvmStatic
    fun unitNameForCode(unitIndex: Int, ctx: Context): String {
        // Code 3, and any code other than 1, 2 or 4, gives the kilogram name.
        return when (unitIndex) {
            1 -> ctx.getString(R.string.system_weight_kg)
            2 -> ctx.getString(R.string.system_weight_lb)
            4 -> ctx.getString(R.string.system_weight_st)
            else -> ctx.getString(R.string.system_weight_kg)
        }
    }

    /** 根据类型返回单位字符串  **/
    @JvmStatic
    fun labelForType(type: Int, ctx: Context): String =
        when (type) {
            // Weight types follow the user's unit, type 18 follows the stored height unit, and
            // type 17 and all unlisted types get an empty label.
            1 -> unitLabel(ctx)
            2 -> unitLabel(ctx)
            3 -> ""
            4 -> "%"
            5 -> "%"
            6 -> ""
            7 -> "%"
            8 -> "%"
            9 -> unitLabel(ctx)
            10 -> unitLabel(ctx)
            11 -> "%"
            12 -> "kcal"
            13 -> ""
            14 -> ""
            15 -> "bpm"
            16 -> "L/Min/M\u00B2"
            18 -> currentHeightUnitStr
            19 -> unitLabel(ctx)
            20 -> unitLabel(ctx)
            21 -> unitLabel(ctx)
            22 -> unitLabel(ctx)
            23 -> ""
            24 -> ""
            else -> ""
        }

    @JvmStatic
    fun basicUnitCode(): String =
        when {
            isKg -> "kg"
            isLb -> "lb"
            else -> "st"
        }

    @JvmStatic
    fun normalizeUnit(unit: String, ctx: Context): String {
        // Only the kg, lb and st labels are rewritten to match the current setting. Any other unit
        // text is returned unchanged, including the st/lb label and non-weight units such as "%".
        if (unit == ctx.getString(R.string.system_weight_kg) || unit == ctx.getString(R.string.system_weight_lb) ||
            unit == ctx.getString(R.string.system_weight_st)
        )
            return when {
                isKg -> ctx.getString(R.string.system_weight_kg)
                isLb -> ctx.getString(R.string.system_weight_lb)
                isSt -> ctx.getString(R.string.system_weight_st)
                isStAndLb -> ctx.getString(R.string.system_weight_stlb)
                else -> unit
            }
        return unit
    }

    @JvmStatic
    fun toStoneRounded(ctx: Context, kgValue: Float): Float {
        // The result is in pounds, with only the part below each whole stone rounded. For example,
        // 154.32 lb gives 11*14 = 154 plus 0.3, which is 154.3. Values under 14 lb, or exact
        // multiples of 14, are rounded to one decimal as a whole.
        val lb = NumberUtils.kgToLb(kgValue)
        return if (lb < 14 || lb % 14 == 0.0F) {
            NumberUtils.roundOneDecimal(lb)
        } else {
            (lb / 14).toInt() * 14 + NumberUtils.roundOneDecimal(lb % 14.0F)
        }
    }

    @JvmStatic
    fun getDisplayValue(context: Context, kgValue: Float): Float {
        // Only lb and stone-only (code 4) are converted. Code 3 and unknown codes take the
        // kilogram branch and return rounded kilograms.
        return when {
            isLb -> {
                NumberUtils.kgToLb(kgValue)
            }

            isSt -> {
                NumberUtils.kgToSt(kgValue)
            }

            else -> {
                // Keeps one decimal when the two-decimal text ends in "0", such as 70.0, but only
                // if FormatConfig asks for zero trimming. Otherwise the value keeps two decimals.
                if (FormatConfig.shouldTrimZero(context) && NumberUtils.roundTo(kgValue, 2).toString().endsWith("0")) {
                    NumberUtils.roundTo(kgValue, 1)
                } else {
                    NumberUtils.roundTo(kgValue, 2)
                }
            }
        }
    }
}
