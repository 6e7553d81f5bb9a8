/*
 * Shows the physical calculation explanation screen, with a themed "not show again" checkbox and
 * an enter button, and implements the DescribeView callbacks. initViews builds the checkbox icons,
 * hides both controls unless the launch intent set the PHYSICAL_FROM flag, wires the click
 * handlers and starts the presenter last. Pressing enter opens PhysicalCalcActivity with the
 * checkbox state, saves any bound measured data and closes this screen.
 */
package com.torravel.foreign.physical.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import app.module.main.R as AppR
import app.core.data.measure.store.MeasuredDataStore
import app.module.main.physical.describe.presenter.PhysicalCalcDesPresenter
import app.module.main.physical.describe.view.DescribeView
import app.common.core.util.drawable.DrawableUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.brabelix.R

/**
 * 身体机能计算说明
 */
class PhysicalDescribeActivity : BaseActivity(), DescribeView {

    companion object {

        val PHYSICAL_FROM = "PHYSICAL_FROM"

        /**
         * When fromMain is left at its default of false, the opened screen hides its checkbox and
         * enter button.
         */
        fun newIntent(context: Context, fromMain: Boolean = false): Intent {
            val intent = Intent(context, PhysicalDescribeActivity::class.java)
            intent.putExtra(PHYSICAL_FROM, fromMain)
            return intent
        }
    }

    override fun onIntentReceived(intent: Intent) {
    }

    val physicalCalcDesPresenter by lazy { PhysicalCalcDesPresenter(this) }

    /**
     * Stays null until bindMeasuredDataModel runs, and the enter handler saves it only when it is
     * not null.
     */
    var measuredDataModel: MeasuredDataModel? = null

    /**
     * Kept in step with the checkbox by the listener below, and passed to PhysicalCalcActivity
     * when enter is pressed.
     */
    var withChecked: Boolean = false

    override val resId: Int
        get() = R.layout.activity_physical_describe

    override val ctx: Context
        get() = this

    override fun bindMeasuredDataModel(md: MeasuredDataModel) {
        measuredDataModel = md
    }

    override fun initViews() {
        titleBar!!.setTitle(getString(R.string.physique_calculation_Explain))
        //选中时的图标
        val drawableSelected = BitmapDrawable(context.resources, ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(context.resources, R.drawable.icon_checked1), themeColor))
        // 默认的图标
        val drawableDefault = BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.icon_uncheck1))

        //创建 StateListDrawable 类，添加相关状态和图标，selector.xml就是这么干的
        val drawableCheckBox = StateListDrawable()
        // StateListDrawable uses the first entry whose states match, so the checked icon must come
        // before the empty default set, which matches every state.
        drawableCheckBox.addState(intArrayOf(android.R.attr.state_checked), drawableSelected)//第一个参数：状态数组 ，第二个参数：drawable 图标
        drawableCheckBox.addState(intArrayOf(), drawableDefault) //第一个参数：状态数组，未指定状态，就是默认状态。 ，第二个参数：drawable 图标
        findViewById<CheckBox>(AppR.id.not_show_again).buttonDrawable = drawableCheckBox

        // A missing extra reads as false, so both controls are hidden.
        if (!intent.getBooleanExtra(PHYSICAL_FROM, false)) {
            findViewById<CheckBox>(AppR.id.not_show_again).visibility = View.GONE
            findViewById<Button>(AppR.id.enterBtn).visibility = View.GONE
        }

        findViewById<Button>(AppR.id.enterBtn).setOnClickListener {
            startActivity(PhysicalCalcActivity.getIntent(this, withChecked))
            if (measuredDataModel != null) {
                MeasuredDataStore.saveMeasuredDataModel(ctx, measuredDataModel!!)
            }
            // Called after starting the next screen, so this explanation screen is not left in the
            // back stack.
            finish()
        }
        findViewById<CheckBox>(AppR.id.not_show_again).setOnCheckedChangeListener { buttonView, isChecked -> withChecked = isChecked }
        /**
         * 启动
         */
        physicalCalcDesPresenter.start()
    }

    /**
     * Replaces the enter button's background with one built from the current themeColor.
     */
    override fun setEnterButtonBackground() {
        findViewById<Button>(AppR.id.enterBtn).background = DrawableUtils.createButtonBackground(themeColor)
    }
}
