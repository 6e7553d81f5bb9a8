/*
 * Shows a sleep-statistics screen with day, week and month tabs above a chart fragment. initData
 * styles the title bar, wires the three tabs to onClick, attaches or re-shows the chart fragment
 * and marks the day tab as chosen. Each tab click restyles all three tabs and then forwards the
 * choice to the BottomIndicatorListener registered through setOnBottomIndicatorClickListener.
 * Clicks made before a listener is registered only change the tab styling.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import app.bracelet.sleep.ui.chart.fragment.SleepStatisticalFragment

import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import com.dravanex.brabelix.R

class BraceletSleepStatisticalActivity : BaseActivity(), View.OnClickListener {

    private lateinit var itemDay: TextView
    private lateinit var itemWeek: TextView
    private lateinit var itemMonth: TextView
    private var sleepStatisticalFragment: SleepStatisticalFragment? = null
    /**
     * Stays null until setOnBottomIndicatorClickListener is called, so the safe calls in onClick
     * skip notification until then.
     */
    private var bottomIndicatorListener: BottomIndicatorListener? = null


    override val resId: Int
        get() = R.layout.activity_bracelet_sleep_statistical

    override fun initData() {
        titleBar?.apply {
            setBackground(resources.getDrawable(R.color.color_284460))
            setTitle(getString(R.string.sleep_statistics))
            titleTv.setTextColor(Color.WHITE)
            backBtn.setImageResource(R.drawable.btn_back)
            setBackAction { finish() }
        }
        //tab列表
        itemDay = this.findViewById(R.id.bracelet_day) as TextView
        itemWeek = this.findViewById(R.id.bracelet_week) as TextView
        itemMonth = this.findViewById(R.id.bracelet_month) as TextView
        itemDay.setOnClickListener(this)
        itemWeek.setOnClickListener(this)
        itemMonth.setOnClickListener(this)

        //显示fragment
        if (sleepStatisticalFragment == null) sleepStatisticalFragment = supportFragmentManager.findFragmentByTag("bracelet_sleep_statistical_detail") as? SleepStatisticalFragment
        // When no fragment was found, one is created and added under the same tag that is searched
        // above. If there is no current user, CurUser.curUser?.userId passes null to newInstance.
        supportFragmentManager.beginTransaction().apply {
            // Show the existing fragment, or create and add a new one for the current user
            sleepStatisticalFragment?.let { show(it) }
                    ?: add(R.id.bracelet_chart_content,
                            SleepStatisticalFragment.newInstance(CurUser.curUser?.userId).also { sleepStatisticalFragment = it },
                            "bracelet_sleep_statistical_detail")
        }.commit()

        //chart底部显示设置
        setTabTextColors(itemDay, itemWeek, itemMonth)
        // These three backgrounds, together with setTabTextColors above, give the same day-chosen
        // look that onClick sets for the day tab.
        itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen))
        itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
        itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))
    }

    /**
     * Replaces any earlier listener, so only the most recently registered one receives tab clicks.
     */
    fun setOnBottomIndicatorClickListener(onBottomIndicatorClickListener: BottomIndicatorListener) {
        bottomIndicatorListener = onBottomIndicatorClickListener
    }

    /**
     * The first argument is shown as the chosen tab in white and the other two in color_c1c1c1, so
     * callers must pass the clicked tab first.
     */
    private fun setTabTextColors(
        chosenTv: TextView,
        defaultTv1: TextView,
        defaultTv2: TextView
    ) {
        chosenTv.setTextColor(Color.WHITE)
        val color = resources.getColor(R.color.color_c1c1c1)
        defaultTv1.setTextColor(color)
        defaultTv2.setTextColor(color)
    }

    /**
     * Each branch gives the clicked tab its chosen background, resets the other two tabs, recolors
     * the text and then notifies the listener. A view whose id matches none of the three tabs is
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bracelet_day -> {
                itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen))
                itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
                itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))
                //改变三个TextView的字体颜色
                setTabTextColors(itemDay, itemWeek, itemMonth)
                bottomIndicatorListener?.onDayClick()
            }
            R.id.bracelet_week -> {
                itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_chosen))
                itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))

                setTabTextColors(itemWeek, itemDay, itemMonth)
                bottomIndicatorListener?.onWeekClick()
            }
            R.id.bracelet_month -> {
                itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_heart_tv_bg_chosen))
                itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))


                //改变三个TextView的字体颜色
                setTabTextColors(itemMonth, itemDay, itemWeek)
                bottomIndicatorListener?.onMonthClick()
            }
        }
    }

    /**
     * Lets the chart side react to tab changes, with one callback for each tab.
     */
    interface BottomIndicatorListener {
        fun onDayClick()

        fun onWeekClick()

        fun onMonthClick()
    }

    companion object {
        /**
         * Builds an explicit intent for this activity; the caller is the one who starts it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BraceletSleepStatisticalActivity::class.java)
        }
    }
}
