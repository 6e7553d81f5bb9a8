package app.main.ui.wrist.chart.axis

import android.content.Context
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.ArrayList
import com.github.mikephil.charting.formatter.IAxisValueFormatter as AxisValueFormatter
import com.github.mikephil.charting.components.AxisBase

/**
 * Gives each chart x index the month of the entry at that position: "MM", or "yy-MM" for another year.
 */
class MonthAxisValueFormatter(val context: Context, val list: ArrayList<WristDataModel>) : AxisValueFormatter {

    override fun getFormattedValue(value: Float, axisBase: AxisBase?): String {
        return if (value.toInt() < list.size && value.toInt() >= 0) {
            // dateText starts with the month's first day, yyyy-MM-dd
            val dateArray = list[value.toInt()].dateText.split("-")
            val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString()
            if (dateArray[0] == year) dateArray[1] else "${dateArray[0].substring(2, 4)}-${dateArray[1]}"
        } else {
            ""
        }
    }
}
