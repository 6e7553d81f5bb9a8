/*
 * Turns chart x-axis values into week labels by using each value as an index into the list and
 * reading that entry's dateText. The first ten characters are parsed as a date, and
 * DateUtils.daysBetween against now picks the label. Up to 6 days gives this week, 7 to 12 gives
 * last week, and under 12 months gives a month/day label. Anything older gets a month/day label
 * with a two-digit year prefix.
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

class WeekAxisValueFormatter(val context: Context, val list: ArrayList<WristDataModel>) : AxisValueFormatter {

    /**
     * Indices outside the list get an empty label.
     */
    override fun getFormattedValue(value: Float, axisBase: AxisBase?): String {
        return if (value.toInt() < list.size && value.toInt() >= 0) {
            val dateString = list[value.toInt()].dateText
            // dateText must start with a ten-character yyyy-MM-dd date; a shorter string makes
            // substring throw.
            val subDateString = dateString.substring(0, 10)
            val currentDays = DateUtils.daysBetween(DateUtils.stringToDate(subDateString), Date())


            // Negative day counts also take this branch, and a count of 13 falls through to the
            // month check.
            if (currentDays <= 6) {
                context.getString(R.string.thisWeek)
            } else if (7 <= currentDays && 12 >= currentDays) {
                context.getString(R.string.lastWeek)
            } else if (Math.abs(DateUtils.monthsBetween(DateUtils.stringToDate(subDateString), Date())) < 12) {
                // Within the last year only month and day are shown
                val dateArray = dateString.split("-")
                // More than three parts marks a range: parts 1–2 are the start month/day and parts
                // 4–5 the end, so six parts give MM/dd-MM/dd.
                if (dateArray.size > 3)
                    "${dateArray[1]}/${dateArray[2]}-${dateArray[4]}/${dateArray[5]}"
                else
                    "${dateArray[1]}/${dateArray[2]}"
            }else {
                // Older entries are prefixed with the two-digit year
                val dateArray = dateString.split("-")
                // substring(2,4) keeps the last two digits of a four-digit year, so yyyy becomes
                // yy before the month/day text.
                if (dateArray.size > 3)
                    "${dateArray[0].substring(2,4)}-${dateArray[1]}/${dateArray[2]}-${dateArray[4]}/${dateArray[5]}"
                else
                    "${dateArray[0].substring(2,4)}-${dateArray[1]}/${dateArray[2]}"
            }
        } else {
            ""
        }
    }
}
