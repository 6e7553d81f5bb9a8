/*
 * Builds a form in code inside the menuFormContent layout: waist and hip number fields with a save
 * button, then a waist-goal field with its own button. Saving creates a GirthMeasuredData for the
 * current user, hands it to GirthRepository and closes the screen. The goal part goes through
 * GirthGoalPresenter, which gets this activity as its GirthView, so the presenter's results come
 * back through showNoUser, showGoalUnchanged and onGoalSaved as messages.
 */
package com.torravel.foreign.girth.view.activity

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.health.core.girth.presentation.GirthGoalPresenter
import app.health.core.girth.presentation.GirthView
import app.main.data.common.entity.GirthMeasuredData
import app.main.data.repository.girth.GirthRepository
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserStore

/**
 * 围度录入: 腰围和臀围, 存为当前用户的一条围度数据; 下方设定腰围目标 (cm, GirthGoalPresenter)
 */
class GirthMeasureActivity : BaseActivity(), GirthView {

    companion object {
        /**
         * The girth type code handed to the presenter both when reading and when saving the goal;
         * the two calls must use the same value.
         */
        private const val WAIST = 3

        fun newIntent(context: Context) = Intent(context, GirthMeasureActivity::class.java)
    }

    override val resId: Int = R.layout.activity_menu_form

    /**
     * The presenter is created lazily, on its first use inside initViews, with this activity
     * passed as its view.
     */
    private val goalPresenter by lazy { GirthGoalPresenter(this) }

    override val ctx: Context get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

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
            // toFloatOrNull turns empty or unparsable text into 0. For example, waist "72.5" with
            // an empty hip gives waist 72.5 and hip 0, which is still saved.
            val waist = waistEt.text.toString().toFloatOrNull() ?: 0f
            val hip = hipEt.text.toString().toFloatOrNull() ?: 0f
            // 两项都没填时不保存
            if (waist > 0f || hip > 0f) save(waist, hip)
        }
        content.addView(saveBtn)
        // 腰围目标 (类型 3), 默认显示已设的目标
        val goalEt = numberField(R.id.menuWaistGoalEt, R.string.girth_waist_goal_hint)
        // The field is prefilled with the toString of whatever the presenter returns for unit "cm"
        // and type WAIST.
        goalEt.setText(goalPresenter.getGoalValue("cm", WAIST).toString())
        content.addView(goalEt)
        val goalBtn = Button(this)
        goalBtn.id = R.id.menuGoalBtn
        goalBtn.setText(R.string.girth_set_goal)
        goalBtn.setOnClickListener {
            // Only a parsed value above 0 reaches the presenter. Empty, unparsable or zero input
            // does nothing and shows no message.
            goalEt.text.toString().toFloatOrNull()?.takeIf { it > 0f }?.let { goalPresenter.saveGirthGoal(WAIST, it, 0) }
        }
        content.addView(goalBtn)
    }

    /**
     * These three overrides are the presenter's callbacks; each shows a fixed message.
     */
    override fun showNoUser() = showMessage(getString(R.string.girth_goal_no_data))

    override fun showGoalUnchanged() = showMessage(getString(R.string.girth_goal_unchanged))

    override fun onGoalSaved() = showMessage(getString(R.string.girth_goal_saved))

    /**
     * Each field gets a decimal number keyboard. The signed flag is not set, so the keyboard
     * offers no minus sign.
     */
    private fun numberField(id: Int, hint: Int) = EditText(this).apply {
        this.id = id
        setHint(hint)
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    private fun save(waist: Float, hip: Float) {
        // With no current user the method returns silently: nothing is saved and the screen stays
        // open.
        val user = UserStore.getCurrentUser() ?: return
        val data = GirthMeasuredData()
        data.userId = user.userId
        // The timestamp is in whole seconds. For example, 1700000000123 ms becomes 1700000000.
        data.timeStamp = System.currentTimeMillis() / 1000
        data.waistValue = waist
        data.hipValue = hip
        // Only the user id, the timestamp, the waist value and the hip value are set; every other
        // field of the record keeps its default.
        GirthRepository.saveGirthMeasuredData(data)
        finish()
    }
}
