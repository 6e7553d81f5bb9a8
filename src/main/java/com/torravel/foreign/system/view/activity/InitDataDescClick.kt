/*
 * Title-bar click listener that opens the description screen from the result activity, using the
 * title bar's context.
 */
package com.torravel.foreign.system.view.activity

import android.content.Intent
import android.view.View
import com.torravel.foreign.titlebar.TitleBar

/**
 * 设置数据描述点击
 */
internal class InitDataDescClick(private val titleBar: TitleBar,
                                 private val activity: BleDetectionResultActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // CLEAR_TOP brings back an existing description screen and clears activities above it,
        // instead of stacking another copy.
        activity
                .navigateAndFinish(
                        BleDetectionDescActivity.newIntent(titleBar.context)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
    }
}
