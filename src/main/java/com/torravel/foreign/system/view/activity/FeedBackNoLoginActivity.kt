/*
 * Same form for signed-out users: needLogin false lets it open without a login, and needEmail true
 * shows the email field, requires it and sends it as "email".
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent

/**
 * 未登录时的意见反馈: 同 FeedBackActivity, 另填联系邮箱
 */
class FeedBackNoLoginActivity : FeedBackActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent =
                Intent(context, FeedBackNoLoginActivity::class.java).putExtra(EXTRA_TYPE, type)
    }

    override val needLogin = false

    override val needEmail = true
}
