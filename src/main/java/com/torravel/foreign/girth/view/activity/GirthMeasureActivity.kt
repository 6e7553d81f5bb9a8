package com.torravel.foreign.girth.view.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.main.data.common.entity.GirthMeasuredData
import app.main.data.repository.girth.GirthRepository
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserStore

/**
 * 围度录入: 腰围和臀围, 存为当前用户的一条围度数据
 */
class GirthMeasureActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, GirthMeasureActivity::class.java)
    }

    override val resId: Int = R.layout.activity_menu_form

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.circumference_input))
        val content = findViewById<LinearLayout>(R.id.menuFormContent)
        val waistEt = numberField(R.id.menuWaistEt, R.string.menu_waist_hint)
        val hipEt = numberField(R.id.menuHipEt, R.string.menu_hip_hint)
        content.addView(waistEt)
        content.addView(hipEt)
        val saveBtn = Button(this)
        saveBtn.id = R.id.menuSaveBtn
        saveBtn.setText(R.string.save)
        saveBtn.setOnClickListener {
            val waist = waistEt.text.toString().toFloatOrNull() ?: 0f
            val hip = hipEt.text.toString().toFloatOrNull() ?: 0f
            // 两项都没填时不保存
            if (waist > 0f || hip > 0f) save(waist, hip)
        }
        content.addView(saveBtn)
    }

    private fun numberField(id: Int, hint: Int) = EditText(this).apply {
        this.id = id
        setHint(hint)
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    private fun save(waist: Float, hip: Float) {
        val user = UserStore.getCurrentUser() ?: return
        val data = GirthMeasuredData()
        data.userId = user.userId
        data.timeStamp = System.currentTimeMillis() / 1000
        data.waistValue = waist
        data.hipValue = hip
        GirthRepository.saveGirthMeasuredData(data)
        finish()
    }
}
