/*
 * Lets the user pick a weight or a height unit from a radio list. The mode comes from the intent
 * extra that createIntent writes. initViews sets the title and asks UnitPresenter for options, and
 * the presenter hands them back through showUnits. showUnits rebuilds the radio group and saves a
 * choice as soon as a button becomes checked, through saveHeightUnit or saveWeightUnit.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo.UnitPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo.UnitView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo.brabelixO0O0ooO
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 单位切换: 0 体重单位, 1 身高单位; UnitPresenter 给出选项, 选中即保存
 */
class UnitShiftActivity : BaseActivity(), UnitView {

    override val resId = R.layout.activity_unit_shift

    override val ctx: Context
        get() = this

    private val presenter by lazy { UnitPresenter(this) }

    /**
     * Read once, lazily. A missing or unknown extra falls back to weight mode, because initViews
     * only tests for TYPE_HEIGHT.
     */
    private val type by lazy { intent.getIntExtra(EXTRA_TYPE, TYPE_WEIGHT) }

    override fun initViews() {
        if (type == TYPE_HEIGHT) {
            titleBar?.setTitle(getString(R.string.unit_shift_height))
            presenter.loadHeightUnits()
        } else {
            titleBar?.setTitle(getString(R.string.unit_shift_weight))
            presenter.initData()
        }
    }

    /**
     * This can run again with a new list. The listener is detached first, so adding a pre-checked
     * button during the rebuild cannot save a choice the user did not make.
     */
    override fun showUnits(list: List<brabelixO0O0ooO>) {
        val group = findViewById<RadioGroup>(R.id.unitGroup)
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        // Button ids start at 1. The third item gets id 3, and the listener maps it back to
        // list[2] with id - 1.
        list.forEachIndexed { i, item -> group.addView(RadioButton(this).apply { id = i + 1; text = item.name; isChecked = item.choose }) }
        group.setOnCheckedChangeListener { _, id ->
            // RadioGroup also reports the button it unchecks: only the checked one is saved
            if (!group.findViewById<RadioButton>(id).isChecked) return@setOnCheckedChangeListener
            val name = list[id - 1].name
            // Height saves only the name, while weight also passes the index. For example, button
            // id 2 saves index 1.
            if (type == TYPE_HEIGHT) presenter.saveHeightUnit(name) else presenter.saveWeightUnit(id - 1, name)
        }
    }

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    companion object {
        private const val EXTRA_TYPE = "extra_unit_type"
        const val TYPE_WEIGHT = 0
        const val TYPE_HEIGHT = 1

        // The type passed here is what the type field later reads, so pass TYPE_WEIGHT or
        // TYPE_HEIGHT.
        fun createIntent(context: Context, type: Int): Intent =
            Intent(context, UnitShiftActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
