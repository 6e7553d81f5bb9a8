/*
 * Builds the 96 quarter-hour slots of a day for charts: bar and line entries with x from 0 to 95
 * and y of zero, "HH:mm" labels, and a map from each label to its slot. The labels and the map
 * both start at midnight and step by 15 minutes, so timeLabels()[i] is the key that timeIndexMap()
 * maps to i, which ties a time to an entry's x.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0oOo

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Builds empty chart entries and "HH:mm" labels for the 96 quarter-hour slots of a day.
 */
class ChartDataFactory {

    /**
     * Slot i becomes BarEntry(x = i, y = 0), so a caller can overwrite y by slot index.
     */
    fun barEntries(): ArrayList<BarEntry> {
        val barEntryList1 = ArrayList<BarEntry>()
        var i = 0
        while (i < 96) {
            barEntryList1.add(BarEntry(i.toFloat(), 0f))
            i++
        }
        return barEntryList1
    }

    /**
     * Keys start at today's midnight and move 15 minutes per slot: "00:00" maps to 0, "00:15" to
     * 1, "01:00" to 4 and "23:45" to 95.
     */
    fun timeIndexMap(): java.util.HashMap<String, Int> {
        val cal = java.util.Calendar.getInstance()
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0)
        cal.set(java.util.Calendar.SECOND, 0)
        cal.set(java.util.Calendar.MINUTE, 0)
        cal.set(java.util.Calendar.MILLISECOND, 0)

        val sdf = java.text.SimpleDateFormat("HH:mm", Locale.CHINA)
        val map = HashMap<String,Int>()
        map[sdf.format(cal.timeInMillis)] = 0
        var i = 1
        while (i < 96) {
            cal.add(java.util.Calendar.MINUTE, 15)
            map[sdf.format(cal.timeInMillis)] = i
            i++
        }
        return map
    }

    /**
     * Takes the same walk as timeIndexMap but keeps list order, so index 95 holds "23:45".
     */
    fun timeLabels(): ArrayList<String> {
        val timeList = ArrayList<String>()
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.MILLISECOND, 0)

        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        timeList.add(sdf.format(cal.timeInMillis))
        var i = 1
        while (i < 96) {
            cal.add(Calendar.MINUTE, 15)
            timeList.add(sdf.format(cal.timeInMillis))
            i++
        }
        return timeList
    }

    /**
     * Line-chart counterpart of barEntries, with x from 0 to 95 and y of 0.
     */
    fun entries(): ArrayList<Entry> {
        val entryList = ArrayList<Entry>()
        var i = 0
        while (i < 96) {
            entryList.add(Entry(i.toFloat(), 0f))
            i++
        }
        return entryList
    }

}
