/*
 * First-start unit step, open without login. It builds the weight and height radio buttons and
 * checks the first of each. On Next it saves both choices, sends the local broadcast
 * action_weight_unit and opens WelcomeActivity.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.module.feature.common.util.storage.SpHelper
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.view.activity.WelcomeActivity

/**
 * 首次启动: 选择体重和身高单位, 然后进入欢迎页
 * 体重单位: 1 = kg, 2 = lb, 4 = st, 3 = st + lb; 身高单位按显示的名称保存
 */
class FirstUnitChooseActivity : BaseActivity() {

    override val needLogin = false

    override val resId = R.layout.activity_first_unit_choose

    /**
     * Indexed by button order: kg gives 1, lb gives 2, st gives 4, and st + lb gives 3.
     */
    private val weightCodes = intArrayOf(1, 2, 4, 3)

    override fun initViews() {
        val kg = getString(R.string.system_weight_kg)
        val lb = getString(R.string.system_weight_lb)
        val st = getString(R.string.system_weight_st)
        val weightGroup = findViewById<RadioGroup>(R.id.weightGroup)
        // Weight ids run from 1 to 4; checking button 3 (st) gives index 2, which saves code 4.
        listOf(kg, lb, st, "$st + $lb").forEachIndexed { index, name ->
            weightGroup.addView(RadioButton(this).apply { id = index + 1; text = name })
        }
        weightGroup.check(1)
        val heightNames = listOf(getString(R.string.system_unit_switch_height_names_cm), getString(R.string.system_unit_switch_height_names_inch))
        val heightGroup = findViewById<RadioGroup>(R.id.heightGroup)
        // Height ids start at 10, so they never clash with the weight ids 1 to 4 in the same
        // layout.
        heightNames.forEachIndexed { index, name ->
            heightGroup.addView(RadioButton(this).apply { id = 10 + index; text = name })
        }
        heightGroup.check(10)
        findViewById<Button>(R.id.nextBtn).setOnClickListener {
            SpHelper.put("unit_weight", weightCodes[weightGroup.checkedRadioButtonId - 1], 0L, 1)
            // The displayed name itself is saved, so the stored value follows the current
            // language's string.
            SpHelper.put("unit_height", heightNames[heightGroup.checkedRadioButtonId - 10], 0L, 1)
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_weight_unit"))
            navigateAndFinish(WelcomeActivity.getCallIntent(this))
        }
    }

    companion object {
        fun getCallIntent(context: Context): Intent = Intent(context, FirstUnitChooseActivity::class.java)
    }
}
