package app.main.core.ui.chart

import app.charting.lib.base.formatter.AxisLabelFormatter
import app.charting.lib.base.components.Axis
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
