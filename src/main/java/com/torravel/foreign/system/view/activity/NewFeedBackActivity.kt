package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import app.fitness.core.repository.user.UserRepository
import com.dravanex.brabelix.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 秤连接问题的反馈: 用户写的内容和蓝牙检测的结果码一起发给服务器
 */
class NewFeedBackActivity : BaseActivity() {

    companion object {
        private const val EXTRA_CHECK_CODE = "check_code"

        fun newIntent(context: Context, checkCode: Int): Intent =
                Intent(context, NewFeedBackActivity::class.java).putExtra(EXTRA_CHECK_CODE, checkCode)
    }

    override val resId: Int = R.layout.activity_new_feedback

    override fun initData() {
        titleBar?.setTitle(getString(R.string.ble_detection_feedback))
        val content = findViewById<EditText>(R.id.feedbackContentEt)
        findViewById<Button>(R.id.feedbackSubmitBtn).setOnClickListener {
            val text = content.text.toString().trim()
            if (text.isEmpty()) {
                showMessage(getString(R.string.feedback_content_empty))
                return@setOnClickListener
            }
            showLoading()
            UserRepository().sendFeedback(text, intent.getIntExtra(EXTRA_CHECK_CODE, 0))
                    .subscribe(object : BaseSubscriber<JsonObject>() {
                        override fun onNext(t: JsonObject?) {
                            hideLoading()
                            showMessage(getString(R.string.feedback_sent))
                            finish()
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            hideLoading()
                            showMessage(getString(R.string.feedback_send_fail))
                        }
                    })
        }
    }
}
