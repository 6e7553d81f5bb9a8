/*
 * Function-style click handler that retries by opening the detection screen again from the result
 * screen.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import android.widget.Button

internal class ShowFailureRetryClick(private val button: Button, private val activity: BleDetectionResultActivity):
    Function1<View?, Unit> {

    override fun invoke(view: View?) {
        // The button's context builds the intent, and the result activity does the navigation.
        activity.navigateAndFinish(
            BleDetectionActivity.newIntent(
                button.context
            )
        )
    }
}
