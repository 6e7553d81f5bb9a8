/*
 * Turns chart x-axis values into day labels by using each value as an index into the list. The
 * entry's day timestamp is passed, with three localized relative-day words, to
 * DateUtils.dateToString; positions outside the list get an empty label.
 */
package app.main.ui.wrist.chart.axis

import android.content.Context
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.brabelix.R
import java.util.ArrayList
import java.util.Date
import com.github.mikephil.charting.formatter.IAxisValueFormatter as AxisValueFormatter
import com.github.mikephil.charting.components.AxisBase
import app.main.common.util.time.date.DateUtils

class DayAxisValueFormatter(val context: Context, val list: ArrayList<WristDataModel>) : AxisValueFormatter {

    // Long "day before yesterday" labels are cut after seven characters and end with "..."
    private val daysArray by lazy {
        // A word of 9 or more characters keeps its first 7 characters plus "...", so a 9-character
        // word becomes 10 characters; 8 characters or fewer stay whole.
        val day2 = context.getString(R.string.beforeYesterday)
        // The array order is today, yesterday, day before yesterday, and it is handed to
        // dateToString unchanged.
        arrayOf(context.getString(R.string.today), context.getString(R.string.yesterday),
                if (day2.length >= 9) "${day2.replaceRange(7, day2.length, "...")}" else day2)

    }
    override fun getFormattedValue(value: Float, axisBase: AxisBase?): String {
        // toInt truncates toward zero, so 2.9 reads index 2 and -0.5 reads index 0.
        return if (value.toInt() < list.size && value.toInt() >= 0) {
            val dateString = list[value.toInt()]
            DateUtils.dateToString(daysArray, Date(dateString.dayTimeStamp))
        } else {
            ""
        }
    }
}
