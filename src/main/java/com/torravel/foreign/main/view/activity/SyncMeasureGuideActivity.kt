/*
 * Guide screen with one start button that opens MainActivity and finishes itself, passing on the
 * key_is_login flag it was started with.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 新账号的引导页: 说明怎样上秤测量并同步数据, 之后进入主界面
 */
class SyncMeasureGuideActivity : BaseActivity() {

    override val resId = R.layout.activity_sync_measure_guide

    override fun initViews() {
        findViewById<Button>(R.id.guideStartBtn).setOnClickListener {
            // An intent built with getCallIntent has no flag, so MainActivity gets false.
            navigateAndFinish(MainActivity.getCallIntent(this, intent.getBooleanExtra(KEY_IS_LOGIN, false)))
        }
    }

    companion object {
        const val KEY_IS_LOGIN = "key_is_login"

        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, SyncMeasureGuideActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context, isLogin: Boolean): Intent = getCallIntent(context).putExtra(KEY_IS_LOGIN, isLogin)
    }
}
