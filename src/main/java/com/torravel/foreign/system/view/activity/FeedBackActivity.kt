/*
 * Feedback form that posts the trimmed text to the server. Subclasses change two hooks: needEmail
 * shows the email field and makes it required, and feedbackParams sets the fields sent. On submit,
 * empty content is rejected first, then a missing email when one is needed. After that the params
 * are built, the email is added and the request goes out behind a loading indicator. Success shows
 * a message and closes the screen; failure shows a message and stays open so the user can try
 * again.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.core.data.net.http.client.RequestParams
import app.fitness.core.repository.user.UserRepository
import com.dravanex.brabelix.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 意见反馈: 用户写的内容按反馈类型 (FeedBackItem.type) 发给服务器
 */
open class FeedBackActivity : BaseActivity() {

    companion object {
        /**
         * The extra key is shared with FeedBackNoLoginActivity.newIntent, so both screens read the
         * type the same way.
         */
        const val EXTRA_TYPE = "feedback_type"

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent =
                Intent(context, FeedBackActivity::class.java).putExtra(EXTRA_TYPE, type)
    }

    override val resId: Int = R.layout.activity_new_feedback

    /** 未登录时另填联系邮箱, 服务器凭它回复 */
    protected open val needEmail = false

    /** 发给服务器的反馈字段 */
    protected open fun feedbackParams(content: String): RequestParams =
            RequestParams().put("content", content).put("feedback_type", intent.getIntExtra(EXTRA_TYPE, 0))

    override fun initData() {
        titleBar?.setTitle(getString(R.string.ble_detection_feedback))
        val content = findViewById<EditText>(R.id.feedbackContentEt)
        val email = findViewById<EditText>(R.id.feedbackEmailEt)
        // GONE rather than INVISIBLE, so the hidden field takes no space.
        email.visibility = if (needEmail) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.feedbackSubmitBtn).setOnClickListener {
            // Trimming makes text that is only whitespace count as empty.
            val text = content.text.toString().trim()
            val mail = email.text.toString().trim()
            if (text.isEmpty()) {
                showMessage(getString(R.string.feedback_content_empty))
                return@setOnClickListener
            }
            if (needEmail && mail.isEmpty()) {
                showMessage(getString(R.string.feedBack_email_address_prompt))
                return@setOnClickListener
            }
            val params = feedbackParams(text)
            // The email is added after feedbackParams, so any subclass's params carry it too.
            if (needEmail) params.put("email", mail)
            // Both the success path and the error path hide this indicator again.
            showLoading()
            UserRepository().sendFeedback(params).subscribe(object : BaseSubscriber<JsonObject>() {
                override fun onNext(t: JsonObject?) {
                    hideLoading()
                    showMessage(getString(R.string.feedback_sent))
                    finish()
                }

                override fun onError(e: Throwable?) {
                    // super runs first so the base subscriber's own error handling still happens.
                    super.onError(e)
                    hideLoading()
                    showMessage(getString(R.string.feedback_send_fail))
                }
            })
        }
    }
}
