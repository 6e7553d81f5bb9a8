/*
 * Formats chart values as label text, picking the format from isGirthChart and the mutable
 * curIndexType, which has to be set before values are formatted. Girth charts print the raw float,
 * adding the height unit unless the type is 12; other charts format mass, BMR and all remaining
 * indexes separately.
 */
package app.core.ui.measure.chart.formatter

import android.content.Context
import app.core.data.report.item.ReportItem
import app.core.base.common.utils.number.NumberUtils
import app.core.base.unit.UnitUtils
import com.github.mikephil.charting.formatter.IValueFormatter as ChartValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler as ViewPort
import com.github.mikephil.charting.data.Entry
import com.torravel.foreign.base.config.FormatConfig
import com.dravanex.brabelix.R

class GirthChartFormatter(val context: Context, val isGirthChart: Boolean = false) : ChartValueFormatter {
    /**
     * Starts at the weight index, so non-girth charts use mass formatting until this is changed.
     */
    var curIndexType = ReportItem.weightIndex()

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPort: ViewPort?): String {
        if (isGirthChart) {
            if (curIndexType == 12) {
                return value.toString()
            } else {
                return "${value}${UnitUtils.currentHeightUnitStr}"
            }
        }
        when (curIndexType) {
            ReportItem.weightIndex(), ReportItem.muscleMassIndex(), ReportItem.boneMassIndex(), ReportItem.fatMassIndex() -> {
                if (UnitUtils.isKg) {
                    val precisionShow = NumberUtils.getPrecisionShow(value.toDouble(), 2)
                    // 满足条件且两位小数末尾为0时，改为保留一位小数
                    return if (FormatConfig.shouldTrimZero(context) && precisionShow.endsWith("0")) {
                        NumberUtils.getPrecisionShow(value.toDouble(), 1)
                    } else {
                        precisionShow
                    }
                }
                if (UnitUtils.isLb) {
                    // In lb, bone mass goes through kgToOriginalLb at two decimals; the other mass
                    // indexes use kgToLb and the default format.
                    return if (curIndexType == ReportItem.boneMassIndex()) {
                        NumberUtils.getPrecisionShow(NumberUtils.kgToOriginalLb(value).toDouble(), 2)
                    } else {
                        NumberUtils.format(NumberUtils.kgToLb(value))
                    }
                }
                // Reached only when neither kg nor lb is set; kgToSt gets the localized st and lb
                // labels plus the isStAndLb flag.
                val stStr = context.resources.getString(R.string.system_weight_st)
                val lbStr = context.resources.getString(R.string.system_weight_lb)
                return NumberUtils.kgToSt(value, UnitUtils.isStAndLb, stStr, lbStr)
            }
            ReportItem.bmrIndex() -> {
                // toInt truncates toward zero, so 1503.8 shows as 1503.
                return value.toInt().toString()
            }
            else -> {
                return NumberUtils.format(value)
            }
        }
    }
}
