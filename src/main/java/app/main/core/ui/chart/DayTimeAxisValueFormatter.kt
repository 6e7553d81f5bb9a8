package app.main.core.ui.chart

import com.github.mikephil.charting.formatter.IAxisValueFormatter as AxisLabelFormatter
import com.github.mikephil.charting.components.AxisBase as Axis

/**
 * define the x axis labels as hours of the day
 */
class DayTimeAxisValueFormatter : AxisLabelFormatter {
    override fun getFormattedValue(value: Float, axis: Axis?): String {
        // Truncation means 4.9 still shows 00:00; every position except 4, 48 and 92 gets an empty
        // label.
        val hour = value.toInt()
        return when (hour) {
            4 -> "00:00"
            48 -> "12:00"
            92 -> "23:59"
            else -> ""
        }
    }
}
