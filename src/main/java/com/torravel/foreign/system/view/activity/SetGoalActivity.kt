/*
 * Saves a goal weight. The input is parsed as a float, and empty, non-numeric, zero or negative
 * values are rejected with a message. A valid weight is sent with the current user's id; success
 * closes the screen, and failure shows a message and keeps it open.
 */
package com.torravel.foreign.system.view.activity

import android.widget.Button
import android.widget.EditText
import com.dravanex.brabelix.R
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.user.model.UserModel
import fitness.app.core.user.viewmodel.UserViewModel

/**
 * 设置目标体重 (kg), 保存到服务器后关闭
 */
class SetGoalActivity : BaseActivity() {

    override val resId: Int = R.layout.activity_set_goal

    override fun initData() {
        titleBar?.setTitle(getString(R.string.set_goal_title))
        val input = findViewById<EditText>(R.id.goalWeightEt)
        findViewById<Button>(R.id.goalSaveBtn).setOnClickListener {
            // "72.5" gives 72.5 and is accepted, "abc" gives null and "-3" gives -3, and the last
            // two are rejected.
            val weight = input.text.toString().toFloatOrNull()
            if (weight == null || weight <= 0f) {
                showMessage(getString(R.string.goal_weight_invalid))
                return@setOnClickListener
            }
            val bean = UserGoalBean()
            // A signed-in user is assumed; a null from currentUser() throws here.
            bean.userId = curUser.currentUser()!!.userId
            bean.goalWeight = weight
            showLoading()
            UserViewModel().setGoalWeight(bean).subscribe(object : BaseSubscriber<UserModel>() {
                override fun onNext(t: UserModel?) {
                    hideLoading()
                    finish()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    hideLoading()
                    showMessage(getString(R.string.goal_weight_save_fail))
                }
            })
        }
    }
}
