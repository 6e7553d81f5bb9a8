package app.main.core.ui.chart

import com.github.mikephil.charting.formatter.IAxisValueFormatter as AxisLabelFormatter
import com.github.mikephil.charting.components.AxisBase as Axis
import sdk.ble.common.utils.LogUtils as Logger

/**
 * define the y axis labels: only values contained in [yValueArray] are shown, as integers
 */
class ChartYValueFormatter(private val yValueArray: Array<Float>) : AxisLabelFormatter {
    override fun getFormattedValue(value: Float, axis: Axis?): String {
        // Logs once for every label request.
        Logger.log("ChartYValueFormatter", value.toInt().toString())
        return when {
            // Exact float equality, so 60.0001 stays blank even when 60 is listed.
            yValueArray.contains(value) -> value.toInt().toString()
            else -> ""
        }
    }
}
