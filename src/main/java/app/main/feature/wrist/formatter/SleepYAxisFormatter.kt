package app.main.feature.wrist.formatter

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * Labels the sleep axis (minutes) in whole hours, only at the top value and at its rounded-up half.
 */
class SleepYAxisFormatter(private val maxValue: Float) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return if (value == maxValue || value == Math.ceil((maxValue / 2).toDouble()).toFloat()) {
            (value / 60f).toInt().toString()
        } else {
            ""
        }
    }
}
