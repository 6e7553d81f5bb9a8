package app.main.widget.chart

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.dravanex.brabelix.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Shared set-up of the wristband bar charts: axes, limit lines and value texts.
 */
object ChartHelper {

    /**
     * Bars only: no legend, description, grid or right axis; the left axis starts at 0 and is
     * labelled through its limit lines. Taps on a bar go to the listener,
     * if one is given.
     */
    fun initBarChart(context: Context, chart: BarChart, listener: OnChartValueSelectedListener? = null) {
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.setDrawGridLines(false)
        chart.xAxis.granularity = 1f
        chart.axisLeft.setDrawGridLines(false)
        chart.axisLeft.axisMinimum = 0f
        if (listener != null) {
            chart.setOnChartValueSelectedListener(listener)
        }
    }

    /**
     * A dashed line at the value, its label (empty by default) at the given corner.
     */
    fun createLimitLine(context: Context, value: Float, position: LimitLine.LimitLabelPosition, label: String = ""): LimitLine {
        val line = LimitLine(value, label)
        line.lineWidth = 1f
        line.lineColor = context.resources.getColor(R.color.chart_limit_line)
        line.enableDashedLine(10f, 10f, 0f)
        line.labelPosition = position
        line.textSize = 10f
        return line
    }

    /**
     * The value followed by its unit at 60% size, e.g. "8000步".
     */
    fun formatValueWithUnit(value: String, unit: String): CharSequence {
        val text = SpannableString(value + unit)
        text.setSpan(RelativeSizeSpan(0.6f), value.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * One bar per entry (x = list index) whose height is the night's whole sleep in minutes:
     * deep + light + awake.
     */
    fun setSleepBarData(context: Context, chart: BarChart, list: List<WristDataModel>) {
        val entries = ArrayList<BarEntry>()
        list.forEachIndexed { i, it ->
            entries.add(BarEntry(i.toFloat(), (it.deepSleepTime + it.lightSleepTime + it.wakeUpTime).toFloat()))
        }
        val set = BarDataSet(entries, "")
        set.setDrawValues(false)
        set.setColor(context.resources.getColor(R.color.color_70f9b5))
        set.setHighLightColor(-1)
        val data = BarData(arrayListOf<IBarDataSet>(set))
        data.setBarWidth(0.6f)
        chart.data = data
        chart.invalidate()
    }

    /**
     * One bar per step detail (x = list index), in the given colour resource.
     */
    fun setBarData(context: Context, list: List<WristPeyDayDetailResult.StepDetail>, chart: BarChart, colorRes: Int) {
        val entries = ArrayList<BarEntry>()
        list.forEachIndexed { i, it -> entries.add(BarEntry(i.toFloat(), it.step.toFloat())) }
        val set = BarDataSet(entries, "")
        set.setDrawValues(false)
        set.setColor(context.resources.getColor(colorRes))
        val data = BarData(arrayListOf<IBarDataSet>(set))
        data.setBarWidth(0.6f)
        chart.data = data
        chart.invalidate()
    }
}
