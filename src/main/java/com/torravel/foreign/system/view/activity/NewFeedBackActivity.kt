/*
 * Feedback for scale connection problems. It keeps the base form and checks but replaces the
 * fields sent.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import app.core.data.net.http.client.RequestParams

/**
 * 秤连接问题的反馈: 用户写的内容和蓝牙检测的结果码一起发给服务器
 */
class NewFeedBackActivity : FeedBackActivity() {

    companion object {
        private const val EXTRA_CHECK_CODE = "check_code"

        fun newIntent(context: Context, checkCode: Int): Intent =
                Intent(context, NewFeedBackActivity::class.java).putExtra(EXTRA_CHECK_CODE, checkCode)
    }

    /**
     * Sends check_code in place of feedback_type. A missing extra gives 0, and the email is still
     * never asked because needEmail stays false.
     */
    override fun feedbackParams(content: String): RequestParams =
            RequestParams().put("content", content).put("check_code", intent.getIntExtra(EXTRA_CHECK_CODE, 0))
}
