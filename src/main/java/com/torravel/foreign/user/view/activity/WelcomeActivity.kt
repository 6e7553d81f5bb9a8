/*
 * Screen for users who are not signed in: it overrides needLogin to false, shows activity_welcome,
 * and sends the login button to LoginActivity and the sign-up button to GdprDescActivity, each
 * through navigate.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 欢迎页: 未登录时从这里去登录, 或经隐私声明去注册
 */
class WelcomeActivity : BaseActivity() {

    override val needLogin = false

    override val resId = R.layout.activity_welcome

    override fun initViews() {
        findViewById<Button>(R.id.loginBtn).setOnClickListener {
            navigate(LoginActivity.getCallIntent(this))
        }
        findViewById<Button>(R.id.signUpBtn).setOnClickListener {
            navigate(GdprDescActivity.createIntent(this))
        }
    }

    companion object {
        /**
         * Lets Java callers use getCallIntent as a static method on the class.
         */
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, WelcomeActivity::class.java)
    }
}
