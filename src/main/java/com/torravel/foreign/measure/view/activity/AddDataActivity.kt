/*
 * Builds a one-field form in code, saves the typed weight for the current user, then closes.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.scale.core.module.weight.WeightRecordManager
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserStore

/**
 * 手动输入体重, 存为当前用户的一条体重记录
 */
class AddDataActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, AddDataActivity::class.java)
    }

    override val resId: Int = R.layout.activity_menu_form

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.detection_manually))
        val content = findViewById<LinearLayout>(R.id.menuFormContent)
        val weightEt = EditText(this)
        // Because the field has an id, Android saves and restores its text when the activity is
        // recreated.
        weightEt.id = R.id.menuWeightEt
        weightEt.setHint(R.string.menu_weight_hint)
        // Only digits and a decimal point can be typed; without the signed flag there is no minus
        // sign.
        weightEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        content.addView(weightEt)
        val saveBtn = Button(this)
        saveBtn.id = R.id.menuSaveBtn
        saveBtn.setText(R.string.save)
        // toFloatOrNull yields null for empty text or a lone ".", and save then rejects that null.
        saveBtn.setOnClickListener { save(weightEt.text.toString().toFloatOrNull()) }
        content.addView(saveBtn)
    }

    /** 体重为空或不大于0时不保存 */
    private fun save(weight: Float?) {
        val user = UserStore.getCurrentUser() ?: return
        // A missing user, a missing value, or a weight of 0 or less returns early and leaves the
        // screen open. For example, "0" is refused, while "62.5" is saved and closes the screen.
        if (weight == null || weight <= 0f) return
        WeightRecordManager.saveWeight(user.userId, weight)
        finish()
    }
}
