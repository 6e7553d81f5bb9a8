/*
 * Hosts SystemMessageFragment in content_fl under a fixed tag.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import app.module.main.message.view.fragment.SystemMessageFragment
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 系统消息 (不分通知和消息两页时的消息中心)
 */
class SystemMessageActivity : BaseActivity() {

    companion object {
        /**
         * The screen needs no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, SystemMessageActivity::class.java)
    }

    override val resId: Int
        get() = R.layout.activity_system_message

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.inbox_system))
        // The tag lookup stops a second copy being added when the activity is recreated and the
        // fragment manager restores the first one.
        if (supportFragmentManager.findFragmentByTag("SystemMessageFragment") == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content_fl, SystemMessageFragment.newInstance(), "SystemMessageFragment")
                    .commit()
        }
    }
}
