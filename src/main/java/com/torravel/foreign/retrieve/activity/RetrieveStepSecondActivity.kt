package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import app.common.core.util.drawable.DrawableUtils
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity as TitleBarActivity

// Second step of account retrieval: passes on to the password step what the first step kept
// (the e-mail and user name in the preferences); nothing else is asked here.
class RetrieveStepSecondActivity : TitleBarActivity() {
    override val needLogin = false

    override val resId: Int
        get() = R.layout.retrieve_step2_activity

    override fun initViews() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_second))
        findViewById<Button>(R.id.retrieve_step2_btn).setOnClickListener {
            navigateAndFinish(RetrieveStepFourActivity.createIntent(this))
        }
    }

    override fun initThemeColor() {
        findViewById<Button>(R.id.retrieve_step2_btn).background = DrawableUtils.createButtonBackground(themeColor)
    }

    companion object {
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, RetrieveStepSecondActivity::class.java)
    }
}
