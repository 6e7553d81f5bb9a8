package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.module.feature.common.util.storage.SpHelper
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 单位切换: 0 体重单位, 1 身高单位; 选中即保存
 * 体重单位: 1 = kg, 2 = lb, 4 = st, 3 = st + lb; 身高单位按显示的名称保存
 */
class UnitShiftActivity : BaseActivity() {

    override val resId = R.layout.activity_unit_shift

    override fun initViews() {
        val type = intent.getIntExtra(EXTRA_TYPE, TYPE_WEIGHT)
        val group = findViewById<RadioGroup>(R.id.unitGroup)
        if (type == TYPE_HEIGHT) {
            titleBar?.setTitle(getString(R.string.unit_shift_height))
            val names = listOf(getString(R.string.system_unit_switch_height_names_cm), getString(R.string.system_unit_switch_height_names_inch))
            val current = SpHelper.getString("unit_height", names[0])
            names.forEachIndexed { i, name -> group.addView(RadioButton(this).apply { id = i + 1; text = name; isChecked = name == current }) }
            group.setOnCheckedChangeListener { _, id -> SpHelper.put("unit_height", names[id - 1], 0L, 1) }
        } else {
            titleBar?.setTitle(getString(R.string.unit_shift_weight))
            val st = getString(R.string.system_weight_st)
            val lb = getString(R.string.system_weight_lb)
            val names = listOf(getString(R.string.system_weight_kg), lb, st, "$st + $lb")
            val current = SpHelper.getInt("unit_weight", 1)
            names.forEachIndexed { i, name -> group.addView(RadioButton(this).apply { id = i + 1; text = name; isChecked = WEIGHT_CODES[i] == current }) }
            group.setOnCheckedChangeListener { _, id ->
                SpHelper.put("unit_weight", WEIGHT_CODES[id - 1], 0L, 1)
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_weight_unit"))
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_unit_type"
        const val TYPE_WEIGHT = 0
        const val TYPE_HEIGHT = 1
        private val WEIGHT_CODES = intArrayOf(1, 2, 4, 3)

        fun createIntent(context: Context, type: Int): Intent =
            Intent(context, UnitShiftActivity::class.java).putExtra(EXTRA_TYPE, type)
    }
}
