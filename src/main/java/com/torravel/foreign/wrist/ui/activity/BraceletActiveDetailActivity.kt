/*
 * Shows one day's steps, distance and calories plus a bar chart of that day's timed step points.
 * Only the date string from the sport row travels in the intent. initViews passes that date, with
 * the current user's id, to WristChartPresenter. setModel and showPoints are the WristChartView
 * callbacks that fill the totals and the chart. The chart is configured before loading starts, so
 * the points have a prepared chart to land in.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.main.widget.chart.ChartHelper
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo.WristChartPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristChartView
import com.dravanex.brabelix.R
import com.github.mikephil.charting.charts.BarChart
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristDayData
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult

/**
 * 某一天的运动详情: 当天步数/距离/卡路里和分时图表
 */
class BraceletActiveDetailActivity : BaseActivity(), WristChartView {

    companion object {
        private const val EXTRA_DATE = "extra_sport_date"

        fun getCallIntent(context: Context, sportData: WristHistoryDataResult.BraceletSportData): Intent {
            return Intent(context, BraceletActiveDetailActivity::class.java).putExtra(EXTRA_DATE, sportData.date)
        }
    }

    private val presenter by lazy { WristChartPresenter(this) }

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_bracelet_active_detail

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun initViews() {
        // A missing date becomes an empty string, which is still passed to the title and the
        // presenter.
        val date = intent.getStringExtra(EXTRA_DATE) ?: ""
        titleBar?.setTitle(date)
        ChartHelper.initBarChart(this, findViewById(R.id.detail_chart))
        // userId is null when there is no current user, and the presenter receives it as is.
        presenter.loadChart(curUser.currentUser()?.userId, date)
    }

    override fun setModel(model: WristDataModel) {
        findViewById<TextView>(R.id.detail_step_tv).text =
            ChartHelper.formatValueWithUnit(model.step.toString(), getString(R.string.stepUnit))
        findViewById<TextView>(R.id.detail_distance_tv).text =
            ChartHelper.formatValueWithUnit((model.distance / 1000.0f).toString(), getString(R.string.distancesUnit))
        findViewById<TextView>(R.id.detail_calorie_tv).text =
            ChartHelper.formatValueWithUnit(model.calorie.toString(), getString(R.string.calorie))
    }

    override fun showPoints(points: ArrayList<WristDayData.Point>) {
        // Maps each point one to one onto a StepDetail with the same time and value, the type
        // setBarData takes.
        val details = points.map { WristPeyDayDetailResult.StepDetail(it.time, it.value) }
        ChartHelper.setBarData(this, details, findViewById<BarChart>(R.id.detail_chart), R.color.color_3aad76)
    }
}
