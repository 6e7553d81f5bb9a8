/*
 * Acts as the view for CorrelationPresenter: initData asks it to load the current user's rows.
 * showCorrelationData, the view callback, then writes one text line per year title or measurement
 * into the shared form layout.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.core.base.unit.UnitUtils
import app.health.main.measure.ui.contract.CorrelationPresenter
import app.health.main.measure.ui.contract.CorrelationView
import app.main.common.util.time.date.DateUtils
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.user.model.UserStore

/**
 * 数据对比: 当前用户的测量数据按年分组列出
 */
class CorrelationDataActivity : BaseActivity(), CorrelationView {

    companion object {
        fun newIntent(context: Context) = Intent(context, CorrelationDataActivity::class.java)
    }

    override val resId: Int = R.layout.activity_menu_form

    override val ctx: Context get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<CorrelationView>.startActivityAndFinish(intent)

    override fun initData() {
        titleBar?.setTitle(getString(R.string.data_comparison))
        // With no current user, nothing is requested and the list area stays empty.
        UserStore.getCurrentUser()?.let { CorrelationPresenter(this).loadCorrelationData(it.userId) }
    }

    /** 类型 1 为年份标题, 类型 2 为一条测量 */
    override fun showCorrelationData(list: List<CorrelationDataModel>) {
        val content = findViewById<LinearLayout>(R.id.menuFormContent)
        // Clearing first means a repeated call replaces the rows instead of appending after them.
        content.removeAllViews()
        for (item in list) {
            // Type 0 header rows and any unknown type hit continue and add no view. For example,
            // rows of types 1, 2 and 0 produce two lines.
            val text = when (item.type) {
                1 -> item.year
                2 -> DateUtils.formatDateTime(item.measuredData.measureTime) + "  " +
                        UnitUtils.formatWithLabel(item.measuredData.weight, this)
                else -> continue
            }
            content.addView(TextView(this).apply { this.text = text })
        }
    }
}
