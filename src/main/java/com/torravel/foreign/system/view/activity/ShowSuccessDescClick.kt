/*
 * Function-style click handler that opens the description screen from a successful result.
 */
package com.torravel.foreign.system.view.activity

import android.content.Intent
import android.view.View
import android.widget.Button

internal class ShowSuccessDescClick(private val button: Button,private val activity: BleDetectionResultActivity) : Function1<View?, Unit> {

    override fun invoke(view: View?) {
        // CLEAR_TOP returns to an existing description screen and clears activities above it,
        // rather than starting a second one.
        activity.navigateAndFinish(
            BleDetectionDescActivity.newIntent(button.context)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
