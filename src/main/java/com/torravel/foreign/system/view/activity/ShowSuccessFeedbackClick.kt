/*
 * Function-style click handler that opens feedback from a successful result screen.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import android.widget.Button

/**
 * 反馈点击
 */
internal class ShowSuccessFeedbackClick(private val button: Button, private val activity: BleDetectionResultActivity) :
    Function1<View?, Unit> {

    override fun invoke(view: View?) {
        // Unlike the failure handler, this one reads the check code from the activity at click
        // time rather than taking it in its constructor.
        activity.navigateAndFinish(
            NewFeedBackActivity.newIntent(
                button.context,
                BleDetectionResultActivity.getCheckCode(activity)
            )
        )
    }
}
