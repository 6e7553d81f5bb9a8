/*
 * Draws one bar chart of sleep records and a summary panel showing total, deep, light and awake
 * sleep times in a RecyclerView. The adapter always reports a single item, so the one holder
 * receives the whole list. onBindViewHolder first calls bindChart to set spacing, the left axis,
 * limit lines and bar data, then picks the x-axis formatter and visible range from detailType, and
 * finally shows the last record in the summary. Tapping a bar calls onValueSelected, which shows
 * the chosen record in the summary instead.
 */
package app.main.feature.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.main.widget.chart.ChartHelper
import app.main.ui.wrist.chart.axis.DayAxisValueFormatter
import app.main.ui.wrist.chart.axis.MonthAxisValueFormatter
import app.main.ui.wrist.chart.axis.WeekAxisValueFormatter
import sdk.ble.common.utils.LogUtils
import app.main.common.util.time.date.DateUtils as TimeUtils
import app.main.feature.wrist.formatter.SleepYAxisFormatter
import com.app.module.bracelet.active.detail.DetailType

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.brabelix.R

import com.github.mikephil.charting.components.LimitLine

/**
 * The list passed to the constructor is the same list that setData later clears and refills.
 */
class SleepStatisticalAdapter(val context: Context,
                              val dataList: ArrayList<WristDataModel>) : RecyclerView.Adapter<SleepStatisticalAdapter.SleepViewHolder>() {
    /**
     * Compared against DetailType's day, week and month values; any value that matches neither day
     * nor week is treated as month when the x-axis formatter is chosen.
     */
    var detailType: Int = 0

    /**
     * Refills the list in place and redraws the single item with the new records.
     */
    fun setData(dataBaseSourceList: ArrayList<WristDataModel>) {
        dataList.clear()
        dataList.addAll(dataBaseSourceList)
        notifyDataSetChanged()
    }

    /**
     * Runs after bindChart, so the formatter and visible range set here are the ones left on the
     * chart.
     */
    override fun onBindViewHolder(holder: SleepViewHolder, position: Int) {
        holder.bindChart(dataList, position)
        LogUtils.log(
                "onBindViewHolder",
                dataList.size.toString() + dataList.toString()
        )
        val currentType = this.detailType
        val detailTypes = DetailType
        // The formatter is built from the same data list, so it sees whatever setData last loaded.
        if (currentType == detailTypes.dayType()) {
            run {
                val xAxis = holder.itemChart.xAxis
                xAxis.setValueFormatter(DayAxisValueFormatter(context, dataList))
            }
        } else {
            val detailType2 = this.detailType
            val weekType = detailTypes.weekType()
            if (detailType2 == weekType) {
                run {
                    val xAxis2 = holder.itemChart.xAxis
                    xAxis2.setValueFormatter(WeekAxisValueFormatter(context, dataList))
                }
            } else {
                val xAxis3 = holder.itemChart.xAxis
                xAxis3.setValueFormatter(MonthAxisValueFormatter(context, dataList))
            }
        }
        // This overrides the range bindChart set: week ends at 2 to 5 bars, and day and month at 3
        // to 7.
        holder.itemChart.setVisibleXRange(3.0f, 7.0f)
        val detailType2 = this.detailType
        val weekType = detailTypes.weekType()
        if (detailType2 == weekType) {
            holder.itemChart.setVisibleXRange(2.0f, 5.0f)
        }
        holder.itemChart.setMaxVisibleValueCount(dataList.size)
        holder.itemChart.highlightValue(dataList.size.toFloat(), 0f, 0)
        // With an empty list, the summary text views keep whatever they showed before.
        if (dataList.size >= 1) {
            run {
                val millis = dataList
                val dataBean = millis[millis.size - 1]
                holder.bindSummary(dataBean)
            }
        }
    }

    /**
     * Also acts as the chart's value-selection listener; it is handed to ChartHelper.initBarChart
     * in bindChart.
     */
    inner class SleepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            com.github.mikephil.charting.listener.OnChartValueSelectedListener {

        val itemChart: BarChart = itemView.findViewById<BarChart>(R.id.item_sleep_chart)
        val itemTotalSleepTv: TextView = itemView.findViewById<TextView>(R.id.item_total_sleep_tv)
        val itemTotalSleep: TextView = itemView.findViewById<TextView>(R.id.item_total_sleep)
        val itemDeepSleepTv: TextView = itemView.findViewById<TextView>(R.id.item_deep_sleep_tv)
        val itemLightSleepTv: TextView = itemView.findViewById<TextView>(R.id.item_light_sleep_tv)
        val itemWakeUpSleepTv: TextView = itemView.findViewById<TextView>(R.id.item_wake_up_tv)
        val itemDeepSleep: TextView = itemView.findViewById<TextView>(R.id.item_deep_sleep)
        val itemLightSleep: TextView = itemView.findViewById<TextView>(R.id.item_light_sleep)
        val itemWakeUpSleep: TextView = itemView.findViewById<TextView>(R.id.item_wake_up)

        /**
         * Type 1 shows the "average" labels used for week and month. Any other value shows the
         * plain labels used for a single day.
         */
        private fun setSleepLabels(type: Int) {
            if (type == 1) {
                var textView = itemTotalSleep
                textView.text = this@SleepStatisticalAdapter.context.getString(R.string.average_sleepTime)
                textView = itemDeepSleep
                textView.text = this@SleepStatisticalAdapter.context.getString(R.string.average_deep_sleepTime)
                textView = itemLightSleep
                textView.text = this@SleepStatisticalAdapter.context.getString(R.string.average_light_sleepTime)
                textView = itemWakeUpSleep
                textView.text = this@SleepStatisticalAdapter.context.getString(R.string.average_sober_sleepTime)
            } else {
                var textView2 = itemTotalSleep
                textView2.text = this@SleepStatisticalAdapter.context.getString(R.string.sleep_time)
                textView2 = itemDeepSleep
                textView2.text = this@SleepStatisticalAdapter.context.getString(R.string.deep_sleepTime)
                textView2 = itemLightSleep
                textView2.text = this@SleepStatisticalAdapter.context.getString(R.string.light_sleepTime)
                textView2 = itemWakeUpSleep
                textView2.text = this@SleepStatisticalAdapter.context.getString(R.string.sober_sleepTime)
            }
        }

        // Largest total sleep in the list, rounded up to the next multiple of 10 (two digits) or 100 (three or more digits)
        private fun computeChartMax(data: ArrayList<WristDataModel>): Float {
            // Each record's total is deep plus light plus awake time. For an empty list maxTime
            // stays 0.
            val maxTime = data.mapIndexed { _, dataBean ->
                dataBean.deepSleepTime + dataBean.lightSleepTime + dataBean.wakeUpTime
            }.let { timeList ->
                var maxTime = 0
                for (time in timeList) {
                    if (time > maxTime) {
                        maxTime = time
                    }
                }
                return@let maxTime
            }
            var i: Int = maxTime
            val dataStr = maxTime.toString()
            // Example: 47 has two digits, 47 % 10 = 7, so 47 + 10 - 7 = 50; 230 gives 230 % 100 =
            // 30, so 300. One-digit values and exact multiples are returned unchanged.
            if (dataStr.length == 2) {
                val j = maxTime % 10
                if (j > 0) {
                    i = (maxTime + 10) - j
                }
            } else if (dataStr.length >= 3) {
                val j2 = maxTime % 100
                if (j2 > 0) {
                    i = (maxTime + 100) - j2
                }
            }
            return i.toFloat()
        }

        /**
         * divider is 1 for a day. For week and month it is dayIndex + 1, which turns a summed
         * record into a per-day average using integer division, e.g. 840 / 7 = 120.
         */
        private fun bindTimeTexts(data: WristDataModel, divider: Int) {
            val totalSleep = data.deepSleepTime + data.lightSleepTime + data.wakeUpTime
            // Only the first two elements of the split are shown, joined with the hour and minute
            // labels.
            val timeArr = TimeUtils.splitHourMinute(totalSleep / divider)
            var textView = itemTotalSleepTv
            textView.text = timeArr[0] + this@SleepStatisticalAdapter.context.getString(R.string.hour_small) + timeArr[1] + this@SleepStatisticalAdapter.context.getString(R.string.minute)
            val deepSleepTimeArr = TimeUtils.splitHourMinute(data.deepSleepTime / divider)
            textView = itemDeepSleepTv
            textView.text = deepSleepTimeArr[0] + this@SleepStatisticalAdapter.context.getString(R.string.hour_small) + deepSleepTimeArr[1] + this@SleepStatisticalAdapter.context.getString(R.string.minute)
            val lightSleepTimeArr = TimeUtils.splitHourMinute(data.lightSleepTime / divider)
            textView = itemLightSleepTv
            textView.text = lightSleepTimeArr[0] + this@SleepStatisticalAdapter.context.getString(R.string.hour_small) + lightSleepTimeArr[1] + this@SleepStatisticalAdapter.context.getString(R.string.minute)
            val wakeSleepTimeArr = TimeUtils.splitHourMinute(data.wakeUpTime / divider)
            textView = itemWakeUpSleepTv
            textView.text = wakeSleepTimeArr[0] + this@SleepStatisticalAdapter.context.getString(R.string.hour_small) + wakeSleepTimeArr[1] + this@SleepStatisticalAdapter.context.getString(R.string.minute)
        }

        /**
         * Uses the bar's x value as the list index, so bars are expected to sit at x = 0, 1, 2 …
         * in list order.
         */
        override fun onValueSelected(e: Entry, h: com.github.mikephil.charting.highlight.Highlight?) {
            val dataBean = dataList[e.x.toInt()]
            LogUtils.log("onValueSelected", "" + e.y + "----" + (dataBean.deepSleepTime + dataBean.lightSleepTime + dataBean.wakeUpTime))
            bindSummary(dataBean)
        }

        /**
         * Left empty, so clearing a selection keeps the last summary on screen.
         */
        override fun onNothingSelected() {
        }

        fun bindChart(data: ArrayList<WristDataModel>, index: Int) {
            val chartHelper = ChartHelper
            chartHelper.initBarChart(this@SleepStatisticalAdapter.context, itemChart, this)
            val xAxis = itemChart.xAxis
            // Padding on both sides of the x-axis shrinks as the bar count grows, so one to three
            // bars are not stretched across the chart. Four or more bars, and an empty list, get
            // 0.5 on each side.
            if (data.size == 1) {
                xAxis.setSpaceMin(2.5f)
                xAxis.setSpaceMax(2.5f)
            } else if (data.size == 2) {
                xAxis.setSpaceMin(1.5f)
                xAxis.setSpaceMax(2.5f)
            } else if (data.size != 3) {
                xAxis.setSpaceMin(0.5f)
                xAxis.setSpaceMax(0.5f)
            } else {
                xAxis.setSpaceMin(0.7f)
                xAxis.setSpaceMax(2.5f)
            }
            // Rounded-up maximum of all totals; it sets the scale for the limit lines and the axis
            // top.
            var maxValue = computeChartMax(data)
            val axisLeft = itemChart.axisLeft
            if (this@SleepStatisticalAdapter.detailType == DetailType.weekType()) {
                axisLeft.setGranularity(100.0f)
            } else if (this@SleepStatisticalAdapter.detailType == DetailType.monthType()) {
                axisLeft.setGranularity(100.0f)
            } else {
                // Day view floors the maximum to a whole multiple of 60, e.g. 300 stays 300, 170
                // becomes 120, and anything under 60 becomes 0.
                axisLeft.setGranularity(10.0f)
                maxValue = ((maxValue / 60f).toInt() * 60).toFloat()
            }
            axisLeft.setValueFormatter(SleepYAxisFormatter(maxValue))
            val context = this@SleepStatisticalAdapter.context
            val alignment = LimitLine.LimitLabelPosition.LEFT_TOP
            // The top line's label is maxValue / 60 truncated; for 300 it reads "5".
            val maxTime = chartHelper.createLimitLine(context, maxValue, alignment, ((maxValue / 60f).toInt()).toString())
            // The second line sits at half the maximum, rounded up: 300 gives a line at 150
            // labelled "2" (150 / 60 truncated).
            val limitLineTwoString = (((Math.ceil((maxValue / 2).toDouble())).toFloat()) / 60f).toInt().toString()
            val limitLineTwo = chartHelper.createLimitLine(this@SleepStatisticalAdapter.context, (Math.ceil((maxValue / 2).toDouble())).toFloat(), alignment, limitLineTwoString)
            // Clearing first stops lines from earlier binds piling up on the reused axis.
            axisLeft.removeAllLimitLines()
            axisLeft.addLimitLine(maxTime)
            axisLeft.addLimitLine(limitLineTwo)
            // The extra 10% of headroom keeps the top limit line and its label inside the chart;
            // 300 gives an axis top of 330.
            axisLeft.setAxisMaximum(maxValue * 1.1f)
            chartHelper.setSleepBarData(this@SleepStatisticalAdapter.context, itemChart, data)
            // Week and month start with a narrower range here; onBindViewHolder then sets the
            // range again after this returns.
            itemChart.setVisibleXRange(3.0f, 7.0f)
            if (this@SleepStatisticalAdapter.detailType == DetailType.weekType()
                    || this@SleepStatisticalAdapter.detailType == DetailType.monthType()) {
                itemChart.setVisibleXRange(2.0f, 5.0f)
            }
            itemChart.setMaxVisibleValueCount(data.size)
        }

        /**
         * Day shows the record's raw times. Week and month show averages over dayIndex + 1 days
         * under the "average" labels; both branches do the same thing.
         */
        fun bindSummary(data: WristDataModel) {
            if (this@SleepStatisticalAdapter.detailType == DetailType.dayType()) {
                setSleepLabels(0)
                bindTimeTexts(data, 1)
            } else if (this@SleepStatisticalAdapter.detailType == DetailType.weekType()) {
                setSleepLabels(1)
                bindTimeTexts(data, data.dayIndex + 1)
            } else {
                setSleepLabels(1)
                bindTimeTexts(data, data.dayIndex + 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return SleepViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bracelet_sleep_statistical, parent, false))
    }

    /**
     * Fixed at one item, so the chart and summary exist once no matter how many records the list
     * holds.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
