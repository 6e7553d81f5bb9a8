/*
 * Shows activity statistics with a day, week and month tab row and one ActiveDetailFragment for
 * the charts. initData styles the title bar, finds the three tabs, attaches or reuses the
 * fragment, and marks Day as chosen. Each tab click changes the tab backgrounds and text colors,
 * then tells the BottomIndicatorClickListener, if one was set. Without a listener, clicks only
 * change how the tabs look.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import bracelet.data.ui.chart.active.fragment.ActiveDetailFragment
import com.torravel.foreign.base.view.activity.BaseActivity as KotlinBaseActivity
import com.dravanex.brabelix.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletActiveStatisticalActivity:KotlinBaseActivity(), View.OnClickListener {


    /**
     * The three tabs are assigned in initData, and onClick reads them, so a click can only be
     * handled after initData has run.
     */
    private lateinit var itemDay: TextView
    private lateinit var itemWeek: TextView
    private lateinit var itemMonth: TextView

    /**
     * Found again by its tag when the fragment manager already holds it, so one instance backs the
     * charts.
     */
    private var mActiveDetailFragment: ActiveDetailFragment? = null//各个块图表





    //底部item切换
    private fun setTvColor(chosenTv:TextView, defaultTv1:TextView, defaultTv2:TextView){
        // The first argument gets white text and the other two get the shared gray, so callers
        // pass the selected tab first.
        chosenTv.textColor = Color.WHITE
        val whiteGray = resources.getColor(R.color.color_c1c1c1)
        defaultTv1.textColor = whiteGray
        defaultTv2.textColor = whiteGray
    }

    /**
     * The views are looked up before listeners are attached, and the fragment transaction is
     * committed before the Day tab is styled as chosen.
     */
    override fun initData() {
        titleBar?.run {
            background = resources.getDrawable(R.color.color_3aad76)//设置标题栏颜色(ColorDrawable)
            setTitle(getString(R.string.step_statistics))
            titleTv.textColor = Color.WHITE
            setBackAction {
                finish()
            }
            backBtn.imageResource = R.drawable.btn_back
        }
        itemDay = findViewById<TextView>(R.id.bracelet_day) as TextView
        itemWeek = findViewById<TextView>(R.id.bracelet_week) as TextView
        itemMonth = findViewById<TextView>(R.id.bracelet_month) as TextView

        itemDay.setOnClickListener(this)
        itemWeek.setOnClickListener(this)
        itemMonth.setOnClickListener(this)
        // Checking the tag first stops a second fragment from being added when the manager already
        // has one under this tag.
        if (mActiveDetailFragment == null) mActiveDetailFragment = supportFragmentManager.findFragmentByTag("bracelet_active_detail") as? ActiveDetailFragment
        val transaction = supportFragmentManager.beginTransaction()
        // If no fragment was found, a new one is made with the current user's id, which may be
        // null, and added to the chart container under the same tag.
        if (mActiveDetailFragment == null || transaction.show(mActiveDetailFragment!!) == null) {
            val user = curUser.getCurrentUser()
            mActiveDetailFragment = ActiveDetailFragment.newInstance(user?.userId)

            transaction.add(R.id.bracelet_chart_content,mActiveDetailFragment!!,
                    "bracelet_active_detail")
            }
        transaction.commit()

        // Day starts selected, with the same colors and backgrounds that the Day branch of onClick
        // applies.
        setTvColor(itemDay,itemWeek,itemMonth)
        itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_chosen)
        itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
        itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)
    }

    /**
     * Stays null until setBottomIndicatorClickListener is called, and onClick skips the callback
     * while it is null.
     */
    private var onBottomIndicatorClickListener: BottomIndicatorClickListener? = null
    fun setBottomIndicatorClickListener(onBottomIndicatorClickListener: BottomIndicatorClickListener) {
        this.onBottomIndicatorClickListener = onBottomIndicatorClickListener
    }

    /**
     * 底部item点击事件监听器接口回调
     */
    interface BottomIndicatorClickListener {

        fun onWeekSelected()

        fun onMonthSelected()

        fun onDaySelected()
    }

    /**
     * Each branch gives the clicked tab its chosen background and the other two their normal ones.
     * It then sets the text colors, with the clicked tab first, and only then calls the matching
     * listener method.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bracelet_day -> {
                itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_chosen)
                itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
                itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)
                setTvColor(itemDay,itemWeek,itemMonth)
                if (onBottomIndicatorClickListener != null) {
                    onBottomIndicatorClickListener!!.onDaySelected()
                }
            }
            R.id.bracelet_month -> {
                itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_active_chart_heart_tv_bg_chosen)
                itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal)
                itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
                setTvColor(itemMonth,itemDay,itemWeek)
                if (onBottomIndicatorClickListener != null) {
                    onBottomIndicatorClickListener!!.onMonthSelected()
                }
            }
            R.id.bracelet_week -> {
                itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_active_chart_sleep_tv_bg_chosen)
                itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal)
                itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)
                setTvColor(itemWeek,itemDay,itemMonth)
                if (onBottomIndicatorClickListener != null) {
                    onBottomIndicatorClickListener!!.onWeekSelected()
                }
            }
        }
    }

    /**
     * The layout must hold the bracelet_day, bracelet_week, bracelet_month and
     * bracelet_chart_content ids that this class looks up.
     */
    override val resId: Int
        get() = R.layout.activity_bracelet_active_statistical

    companion object {

        /**
         * Builds an explicit intent with no extras, and the caller starts it.
         */
        fun newIntent(context: Context)=Intent(context, BraceletActiveStatisticalActivity::class.java)
    }
}
