/*
 * Turns minute-based x-axis values into clock labels, labelling only three fixed positions and
 * leaving every other tick blank.
 */
package app.main.core.ui.chart

import com.github.mikephil.charting.formatter.IAxisValueFormatter as AxisLabelFormatter
import com.github.mikephil.charting.components.AxisBase as Axis

/**
 * define the x axis labels for values given in minutes
 */
class MinuteAxisValueFormatter : AxisLabelFormatter {
    override fun getFormattedValue(value: Float, axis: Axis?): String {
        // Truncation means a fractional value such as 20.7 becomes 20 and still gets the "00:00"
        // label.
        val minuteInterval = value.toInt()
        return when (minuteInterval) {
            20 -> "00:00"
            720 -> "12:00"
            1420 -> "23:59"
            else -> ""
        }
    }
}
