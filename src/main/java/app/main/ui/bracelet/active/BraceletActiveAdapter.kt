/*
 * Shows a bracelet's activity as a list: position 0 holds a bar chart of one day's step details
 * with today's totals, and every later position is a sport-data row that is either a date heading
 * or a single record. The adapter reads the shared list passed in by the caller and never changes
 * it, so the caller must fill it and notify the adapter. Binding the chart also scans the rest of
 * the list for today's record to fill the step, distance and calorie totals. Tapping a non-heading
 * row is forwarded to the presenter's openDetail.
 */
package app.main.ui.bracelet.active

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.chart.ChartYValueFormatter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo.BraceletSportPresenter
import app.main.common.util.time.date.DateUtils as DateFormatUtils
import app.main.widget.chart.ChartHelper
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import com.torravel.foreign.wrist.widget.WristDateHelper
import com.dravanex.brabelix.R
import java.util.Date

/**
 * The list must hold a WristPeyDayDetailResult at index 0, because onBindViewHolder casts that
 * item directly. Later items are only bound when they are BraceletSportData.
 */
class BraceletActiveAdapter(

        val context: Context,
        val list: ArrayList<Any>,
        val presenter: BraceletSportPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created lazily from the adapter's context on the first onCreateViewHolder call, then reused
     * for every holder.
     */
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    companion object {
        private const val VIEW_TYPE_CHART = 0
        private const val VIEW_TYPE_LIST = 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChartViewHolder) {
            val detailList = (list[position] as WristPeyDayDetailResult).stepDetails
            // Starts at 1 because index 0 is the chart payload. It stops at the first record whose
            // date string equals today's date as formatted by DateFormatUtils.
            for (i in 1 until list.size) {
                val item = list[i]
                if (item is WristHistoryDataResult.BraceletSportData) {
                    if (item.date == DateFormatUtils.dateToString(Date())) {
                        holder.itemChartStep.text = ChartHelper.formatValueWithUnit(item.step.toString(), context.getString(R.string.stepUnit))
                        // Divides by 1000 before formatting, so a distance of 2500 is shown as 2.5
                        // with the distance unit.
                        holder.itemChartDistance.text = ChartHelper.formatValueWithUnit((item.distance / 1000.0f).toString(), context.getString(R.string.distancesUnit))
                        holder.itemChartCalorie.text = ChartHelper.formatValueWithUnit(item.calorie.toString(), context.getString(R.string.calorie))
                        break
                    }
                }
            }
            // Hides the totals row when the day has no step details, and shows it again when a
            // rebind brings data.
            if (detailList == null || detailList.isEmpty()) {
                holder.itemTotalDataLl.visibility = View.GONE
            } else {
                holder.itemTotalDataLl.visibility = View.VISIBLE
            }
            holder.setChartData(detailList)
        }
        if (holder is ListViewHolder) {
            val item = list[position]
            if (item is WristHistoryDataResult.BraceletSportData) {
                holder.bind(item)
                // The listener is set again on every bind, so it always captures the item now at
                // this position. Heading rows accept the tap but ignore it.
                holder.itemList.setOnClickListener {
                    if (!item.isTitle) {
                        presenter.openDetail(item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CHART -> {
                ChartViewHolder(mLayoutInflater.inflate(R.layout.item_bracelet_active_chart, parent, false))
            }
            else -> {
                ListViewHolder(mLayoutInflater.inflate(R.layout.item_bracelet_active_list, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only the first position uses the chart layout; every other position is inflated as a list
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_CHART
        } else {
            VIEW_TYPE_LIST
        }
    }

    /**
     * Registers itself as the chart's value-selection listener during init. Both callbacks are
     * empty, so selecting a bar changes nothing here.
     */
    inner class ChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnChartValueSelectedListener {
        val mChart = itemView.findViewById<BarChart>(R.id.item_chart)
        val itemTotalDataLl = itemView.findViewById<LinearLayout>(R.id.item_total_data_ll)
        val itemChartStep = itemView.findViewById<TextView>(R.id.item_chart_step)
        val itemChartDistance = itemView.findViewById<TextView>(R.id.item_chart_distance)
        val itemChartCalorie = itemView.findViewById<TextView>(R.id.item_chart_calorie)

        init {
            ChartHelper.initBarChart(context, mChart, this)
        }

        // Largest step count, rounded up to the next multiple of 100.
        private fun calculateMaxValue(list: ArrayList<WristPeyDayDetailResult.StepDetail>): Float {
            var max = 0
            for (value in list) {
                val steps = value.step
                if (steps > max) {
                    max = steps
                }
            }
            var maxValue = max
            // For example, a maximum of 1234 leaves remainder 34 and becomes 1234 + 100 - 34 =
            // 1300. An exact 1200 stays 1200, and an empty list gives 0.
            val remainder = maxValue % 100
            if (remainder > 0) {
                maxValue += 100
                maxValue -= remainder
            }
            return maxValue.toFloat()
        }

        override fun onNothingSelected() {

        }

        override fun onValueSelected(e: Entry?, h: Highlight?) {
        }

        /**
         * Recomputes the left axis on each call: it draws a top line at the rounded maximum and a
         * second line at half of it, then hands the bars to ChartHelper. The legend is disabled on
         * each call.
         */
        fun setChartData(srcList: ArrayList<WristPeyDayDetailResult.StepDetail>) {
            val l = mChart.legend
            l.setEnabled(false)

            // With no details, the limit lines and bar data are cleared and this returns before the
            // axis formatter is touched.
            if (srcList.isEmpty()) {
                mChart.axisLeft.removeAllLimitLines()
                mChart.clear()
                return
            } else {
                val leftAxis = mChart.axisLeft
                val topMaxSteps = calculateMaxValue(srcList)

                // Old limit lines are removed first; otherwise a recycled holder would keep
                // stacking lines from earlier days.
                leftAxis.removeAllLimitLines()

                val ll3 = ChartHelper.createLimitLine(context,
                        topMaxSteps,
                        LimitLine.LimitLabelPosition.LEFT_TOP)
                val ll4 = ChartHelper.createLimitLine(context,
                        topMaxSteps / 2,
                        LimitLine.LimitLabelPosition.LEFT_TOP)

                leftAxis.addLimitLine(ll3)
                leftAxis.addLimitLine(ll4)

                // This tests the length of the Float's text form. Any nonzero maximum is a
                // multiple of 100, so it prints at least "100.0", which is five characters. Only a
                // maximum of 0 ("0.0") falls through to granularity 1.
                if (topMaxSteps.toString().length >= 4) {
                    leftAxis.setGranularity(50f)
                } else {
                    leftAxis.setGranularity(1f)
                }

                // The formatter receives the same two values as the limit lines, top first, so the
                // axis labels match the drawn lines.
                val axisValueData = arrayOf(topMaxSteps, topMaxSteps / 2)
                leftAxis.setValueFormatter(ChartYValueFormatter(axisValueData))
                ChartHelper.setBarData(
                    context,
                    srcList,
                    mChart,
                    R.color.color_3aad76
                )
            }

        }
    }

    /**
     * Binds one BraceletSportData either as a date heading carrying the day's total or as a single
     * timed record. Only the item_list view is exposed, so the adapter can attach the click
     * handler.
     */
    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemListTitleTimeTv = itemView.findViewById<TextView>(R.id.item_list_title_time_tv)
        private val itemListTimeTv = itemView.findViewById<TextView>(R.id.item_list_time_tv)
        private val itemListStepTv = itemView.findViewById<TextView>(R.id.item_list_step_tv)
        private val itemListArrowIv = itemView.findViewById<ImageView>(R.id.item_list_arrow_iv)
        private val itemListDivider = itemView.findViewById<View>(R.id.item_list_divider)
        val itemList = itemView.findViewById<LinearLayout>(R.id.item_list)

        private fun buildBoldText(text: String): SpannableString {
            return SpannableString(text).apply {
                // The bold span covers the whole string, from 0 to its length.
                setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }

        private fun formatDay(date: String): String {
            return WristDateHelper.formatTime(date)
        }

        private fun formatDateText(date: String): String {
            return WristDateHelper.formatDayTitle(context, date)
        }

        /**
         * The heading date and the arrow are always toggled together, so exactly one of them is
         * visible. Headings show the date, and records show the arrow that hints they can be
         * opened.
         */
        private fun setArrowVisible(onlyTitle: Boolean) {
            if (onlyTitle) {
                itemListTitleTimeTv.visibility = View.VISIBLE
                itemListArrowIv.visibility = View.GONE
            } else {
                itemListArrowIv.visibility = View.VISIBLE
                itemListTitleTimeTv.visibility = View.GONE
            }
        }

        fun bind(data: WristHistoryDataResult.BraceletSportData) {
            // Headings show the formatted day title, a bold steps label and a bold totalSteps
            // value. Records show the formatted time and their own step count.
            if (data.isTitle) {
                setArrowVisible(true)
                itemListDivider.visibility = View.VISIBLE
                itemListTitleTimeTv.text = formatDateText(data.date)
                itemListTimeTv.text = buildBoldText(context.getString(R.string.step_num))
                itemListStepTv.text = buildBoldText("${data.totalSteps}${context.getString(R.string.stepUnit)}")
            } else {
                setArrowVisible(false)
                // A record flagged isLast keeps its divider's space but makes it invisible. All
                // other records and every heading show the divider, which resets recycled views.
                if (data.isLast) {
                    itemListDivider.visibility = View.INVISIBLE
                } else {
                    itemListDivider.visibility = View.VISIBLE
                }
                itemListTimeTv.text = formatDay(data.date)
                itemListStepTv.text = "${data.step}${context.getString(R.string.stepUnit)}"
            }
        }
    }
}
