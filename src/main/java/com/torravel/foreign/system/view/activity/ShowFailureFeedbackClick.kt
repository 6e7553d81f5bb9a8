/*
 * Function-style click handler that sends the result screen of a failed check to feedback.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import android.widget.Button

internal class ShowFailureFeedbackClick(private val button: Button, private val activity: BleDetectionResultActivity, private val checkCode: Int) :
    Function1<View?, Unit> {

    override fun invoke(view: View?) {
        // The check code given at construction goes into the feedback intent unchanged.
        activity.navigateAndFinish(
            NewFeedBackActivity.newIntent(button.context, checkCode)
        )
    }
}
