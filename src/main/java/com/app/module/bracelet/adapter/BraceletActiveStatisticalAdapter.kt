/*
 * Shows one RecyclerView row holding a bar chart of step counts for every WristDataModel in the
 * list, plus text summaries of steps, distance and calories. Binding picks an x-axis formatter
 * from mDetailType and sets bar spacing from the list size. setupChart then builds or refreshes
 * the bars, and the last entry's totals fill the summary views. Tapping a bar in the holder reads
 * the list at that bar's x value and re-fills the summary, with per-day averages for week and
 * month types. The list, mDetailType and df are shared between the adapter and its inner holder.
 */
package com.app.module.bracelet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.module.bracelet.active.detail.DetailType
import com.app.module.bracelet.formatter.HumpValueFormatter
import sdk.ble.common.utils.LogUtils as LogUtil
import app.main.widget.chart.ChartHelper
import app.main.ui.wrist.chart.axis.DayAxisValueFormatter
import app.main.ui.wrist.chart.axis.MonthAxisValueFormatter
import app.main.ui.wrist.chart.axis.WeekAxisValueFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.brabelix.R

import java.text.DecimalFormat

/**
 * Description: 运动详情
 */
class BraceletActiveStatisticalAdapter(val context: Context, val list: ArrayList<WristDataModel>):
    RecyclerView.Adapter<BraceletActiveStatisticalAdapter.DetailViewHolder>() {

    /**
     * A pattern with no integer digit, so values below 1 come out with a leading dot, for example
     * 0.5 becomes ".50"; the distance code adds the missing zero.
     */
    private val df = DecimalFormat("#.00")

    //运动图表显示类型
    var mDetailType = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bracelet_active_detail,parent,false)
        return DetailViewHolder(view)
    }

    /**
     * 刷新数据
     */
    fun updateList(dataList: ArrayList<WristDataModel>) {
        // Clears and refills the constructor's list in place, so the holder's tap handler reads
        // the new data through the same reference.
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // There is always exactly one row: the whole list is drawn inside a single chart, so an
        // empty list still binds a row, just with no bars and no summary.
        return 1
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        ChartHelper.initBarChart(context,holder.mChart)
        val xAxis = holder.mChart.xAxis
        when (mDetailType) {
            DetailType.dayType() -> {
                holder.mChart.xAxis.setValueFormatter(DayAxisValueFormatter(context,list))
            }
            DetailType.weekType() -> {
                holder.mChart.xAxis.setValueFormatter(WeekAxisValueFormatter(context,list))
            }
            else -> {
                holder.mChart.xAxis.setValueFormatter(MonthAxisValueFormatter(context,list))
            }
        }
        // Fewer bars get wider padding at the axis ends so they stay centered rather than
        // stretched; one bar gets 2.5 units on both sides, while four or more use the tighter 0.7
        // and 0.6.
        when (list.size) {
            3 -> {
                xAxis.setSpaceMin(0.7f)
                xAxis.setSpaceMax(2.5f)
            }
            2 -> {
                xAxis.setSpaceMin(1.5f)
                xAxis.setSpaceMax(2.5f)
            }
            1 -> {
                xAxis.setSpaceMin(2.5f)
                xAxis.setSpaceMax(2.5f)
            }
            else -> {
                xAxis.setSpaceMin(0.7f)
                xAxis.setSpaceMax(0.6f)
            }
        }
        setupChart(holder.mChart)
        // Called after setupChart because the visible range is worked out from the axis range of
        // the data just set. Week and month then replace the 3 to 6 range with 2 to 5.
        holder.mChart.setVisibleXRange(3f, 6f)
        if (mDetailType == DetailType.weekType() || mDetailType == DetailType.monthType()) {
            holder.mChart.setVisibleXRange(2f, 5f)
        }
        holder.mChart.setMaxVisibleValueCount(list.size)
        holder.mChart.highlightValue(list.size.toFloat(), 0f, 0)
        // Guards the read of the last element; with an empty list the summary and average views
        // keep whatever they showed before.
        if (list.size > 0) {
            val wristDataModel = list[list.size - 1]
            holder.bindSummary(wristDataModel)
            holder.bindDetailType(mDetailType, wristDataModel)
        }
    }

    /**
     * 设置图表
     */
    private fun setupChart(chart: BarChart) {

        val yVals = ArrayList<BarEntry>()
        var maxNum = 0
        // Each bar's x value is its list index. onValueSelected depends on this to map a tapped
        // bar back to its model.
        for ((i, wristDataModel) in list.withIndex()) {
            val mData = wristDataModel.getStep()
            yVals.add(BarEntry(i.toFloat(), mData.toFloat()))
            if (mData > maxNum) {
                maxNum = mData
            }
        }
        LogUtil.log("BraceletActiveStatisticalAdapter","sourceList  ${yVals.toString()}")
        val maxValue = list.map { it.getStep() }.maxOrNull()
        val minValue = list.map { it.getStep() }.minOrNull()

        // 最大值向上取整到 1000 的倍数
        if (maxNum % 1000 > 0){
            maxNum = maxNum + (1000 - maxNum % 1000)
        }
        val valueMiddle = maxNum/2

        chart.xAxis.setGranularityEnabled(true)
        val leftYAxis = chart.axisLeft
        leftYAxis.setGranularity(100f)
        // The extra 5 percent leaves room above the limit line drawn at maxNum so its label is not
        // clipped.
        leftYAxis.setAxisMaximum((maxNum * 1.05).toFloat())
        val humpFormatter = HumpValueFormatter(valueMiddle.toFloat())
        leftYAxis.setValueFormatter(humpFormatter)

        val mode =
            ChartHelper.createLimitLine(
                context,
                maxNum.toFloat(),
                LimitLine.LimitLabelPosition.LEFT_TOP,
                humpFormatter.formatLabel(valueMiddle.toFloat(), 2))

        val mode2 =
            ChartHelper.createLimitLine(
                context,
                valueMiddle.toFloat(),
                LimitLine.LimitLabelPosition.LEFT_TOP,
                humpFormatter.formatLabel(valueMiddle.toFloat(), 1))

        with(leftYAxis) {
            // Old limit lines are removed first; otherwise every rebind would stack another pair
            // on the axis.
            removeAllLimitLines()
            addLimitLine(mode)
            addLimitLine(mode2)
        }

        val set1 : BarDataSet
        // A chart that already has a data set keeps its styling and only gets new values. The
        // early return skips building a second BarDataSet.
        if (chart.data != null &&
                chart.data!!.getDataSetCount() > 0) {
            set1 = chart.data!!.getDataSetByIndex(0) as BarDataSet
            set1.setValues(yVals)
            chart.data!!.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
            return
        } else {
            set1 = BarDataSet(yVals, "")

            set1.setDrawValues(false)
            set1.setColor(context.resources.getColor(R.color.color_70f9b5))
            set1.setHighLightColor(-1)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // A bar width of 0.6 out of each 1.0 x unit leaves a gap between neighbouring bars.
            data.setBarWidth(0.6f)
            chart.data = data
            chart.invalidate()
        }
    }

    /**
     * 单条数据
     */
    inner class DetailViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), OnChartValueSelectedListener {

        /**
         * The views are looked up once per holder; with a single row this happens once per
         * RecyclerView layout.
         */
        val mChart: BarChart = itemView.findViewById(R.id.item_detail_chart)

        val mDetailTitleTv: TextView = itemView.findViewById(R.id.item_detail_type_title_tv)

        val mStepTv: TextView = itemView.findViewById(R.id.item_chart_step_tv)

        val mDistanceTv: TextView = itemView.findViewById(R.id.item_chart_distance_tv)

        val mCalorieTv: TextView = itemView.findViewById(R.id.item_chart_calorie_tv)

        val mDetailAverageTitle: TextView = itemView.findViewById(R.id.item_detail_type_average_title_tv)

        val mDetailAverageTitleLl: LinearLayout = itemView.findViewById(R.id.item_detail_type_average_title_ll)

        val mDetailAverageDescLl: LinearLayout = itemView.findViewById(R.id.item_detail_type_average_desc_ll)

        val mAverageStepTv: TextView = itemView.findViewById(R.id.item_chart_average_step_tv)

        val mAverageDistanceTv: TextView = itemView.findViewById(R.id.item_chart_average_distance_tv)

        val mAverageCalorieTv: TextView = itemView.findViewById(R.id.item_chart_average_calorie_tv)

        init {
            // The holder is an inner class, so the listener can read the adapter's list and
            // mDetailType directly.
            mChart.setOnChartValueSelectedListener(this)
        }

        override fun onValueSelected(entry: Entry, h: Highlight?) {
            // This truncates the bar's x value to recover the list index written in setupChart.
            val index = entry.x.toInt()
            val wristDataModel = list[index]
            bindSummary(wristDataModel)
            // The day type updates only the summary. Week divides totals by 7 and month by 30,
            // using the same title strings in both cases.
            when (mDetailType) {
                DetailType.weekType() -> {
                    val title = context.getString(R.string.monthlyData)
                    val averageDesc = context.getString(R.string.average_DailyData)
                    bindAverageData(wristDataModel, title, averageDesc, 7)
                }
                DetailType.monthType() -> {
                    val title = context.getString(R.string.monthlyData)
                    val averageDesc = context.getString(R.string.average_DailyData)
                    bindAverageData(wristDataModel, title, averageDesc, 30)
                }
            }
        }

        /**
         * Left empty, so clearing a selection keeps the last selected bar's figures on screen.
         */
        override fun onNothingSelected() {

        }

        /**
         * 绑定详情类型
         */
        fun bindDetailType(detailType: Int, wristDataModel: WristDataModel) {
            when (detailType) {
                DetailType.dayType() -> {
                    // The day layout has no averages, so the average title and description rows
                    // are hidden entirely.
                    setAverageVisibility(View.GONE)
                    mDetailTitleTv.text = context.getString(R.string.DailyData)
                }
                DetailType.weekType() -> {//周
                    setAverageVisibility(View.VISIBLE)
                    val title = context.getString(R.string.monthlyData)
                    val averageDesc = context.getString(R.string.average_DailyData)
                    bindAverageData(wristDataModel, title, averageDesc, 7)
                }
                else -> {
                    setAverageVisibility(View.VISIBLE)
                    val title = context.getString(R.string.monthlyData)
                    val averageDesc = context.getString(R.string.average_DailyData)
                    bindAverageData(wristDataModel, title, averageDesc, 30)
                }
            }
        }

        fun bindSummary(wristDataModel: WristDataModel){
            ChartHelper.let {
                mStepTv.text = it.formatValueWithUnit(wristDataModel.getStep().toString(),context.getString(R.string.stepUnit))
                // Distance is divided by 1000 before formatting. Example: 500 gives 0.5, formatted
                // as ".50" and shown as "0.50".
                var dis = (wristDataModel.getDistance() / 1000f).toString()
                dis = df.format(dis.toFloat())
                if (dis.startsWith(".")) {
                    dis = "0$dis"
                }
                mDistanceTv.text = it.formatValueWithUnit(dis,context.getString(R.string.distancesUnit))
                mCalorieTv.text = it.formatValueWithUnit(wristDataModel.getCalorie().toString(),context.getString(R.string.calorie))
            }
        }

        /**
         * 单项目均
         */
        private fun bindAverageData(wristDataModel: WristDataModel, titleStr: String, averageTitleStr: String, average: Int) {
            mDetailTitleTv.text = titleStr
            mDetailAverageTitle.text = averageTitleStr
            ChartHelper.let {
                // Steps are divided with integer division, so the remainder is dropped: 7000 steps
                // over 7 days gives 1000, and 7006 also gives 1000.
                val aStep = (wristDataModel.getStep() / average).toString()
                mAverageStepTv.text = it.formatValueWithUnit(aStep,context.getString(R.string.stepUnit))
                // The period length and the division by 1000 are combined into one divisor.
                // Example: 21000 over a week gives 21000 / 7000 = 3.0, shown as "3.00".
                var aDis = (wristDataModel.getDistance() / (average * 1000f)).toString()
                aDis = df.format(aDis.toFloat())
                if (aDis.startsWith(".")) {
                    aDis = "0$aDis"
                }
                mAverageDistanceTv.text = it.formatValueWithUnit(aDis,context.getString(R.string.distancesUnit))
                val aCal = (wristDataModel.getCalorie() / average).toString()
                mAverageCalorieTv.text = it.formatValueWithUnit(aCal,context.getString(R.string.calorie))
            }

        }

        /**
         * 总体是否显示
         */
        private fun setAverageVisibility(flag: Int) {
            // The title text and both of its containers are switched together so that no
            // half-visible average block remains.
            mDetailAverageTitle.visibility = flag
            mDetailAverageTitleLl.visibility = flag
            mDetailAverageDescLl.visibility = flag
        }
    }

}
