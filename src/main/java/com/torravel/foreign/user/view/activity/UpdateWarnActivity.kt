/*
 * Shows the policy update notice with an agree button. If there is a current user, agreeing
 * records acceptance for that user id and opens the main screen. If there is none, it opens the
 * register intent that newIntent packed inside, if one is present.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import app.shared.core.base.user.manager.PolicyManager
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.UserManager

/**
 * 隐私政策更新提示: 已登录的用户同意后才进入主界面; 注册前打开时, 同意后回到注册页
 */
class UpdateWarnActivity : BaseActivity() {

    override val resId = R.layout.activity_update_warn

    // 注册前也会打开, 那时还没有登录的用户
    override val needLogin = false

    override fun initViews() {
        findViewById<Button>(R.id.agreeBtn).setOnClickListener {
            val user = UserManager.getCurrentUser()
            if (user == null) {
                // With no packed intent, agree does nothing and the screen stays open.
                intent.getParcelableExtra<Intent>(KEY_REGISTER_INTENT)?.let { navigateAndFinish(it) }
                return@setOnClickListener
            }
            // Acceptance is stored per server user id.
            PolicyManager.setAccepted(user.userId, true, 0)
            navigateAndFinish(MainActivity.getCallIntent(this).putExtra("key_is_login", false))
        }
    }

    companion object {
        private const val KEY_REGISTER_INTENT = "key_register_intent"

        /** 隐私政策更新 */
        val warnType = 1

        /** 注册前确认隐私政策 */
        val updateType = 2

        /**
         * getCallIntent only tags the warn type. newIntent builds on it and nests a
         * RegisterActivity intent, with hasAccount true and register type 1, as a parcelable
         * extra.
         */
        @JvmStatic
        fun getCallIntent(context: Context, type: Int): Intent =
            Intent(context, UpdateWarnActivity::class.java).putExtra("key_warn_type", type)

        /** 注册前发现账号还没升级: 先提示, 账号信息升级后再填 */
        @JvmStatic
        fun newIntent(context: Context, account: String, psd: String, type: Int, area: String?, avatarUrl: String?): Intent =
            getCallIntent(context, type).putExtra(KEY_REGISTER_INTENT,
                RegisterActivity.newIntent(context, account, psd, true, 1, area, avatarUrl))
    }
}
