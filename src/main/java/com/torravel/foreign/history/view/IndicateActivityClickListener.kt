/*
 * Handles a click by choosing one of two web report pages from the activity's current measurement,
 * logging a matching analytics event, and opening that page through Html5Activity using the
 * button's context.
 */
package com.torravel.foreign.history.view

import android.view.View
import android.widget.Button
import com.torravel.foreign.h5.view.activity.Html5Activity
import scale.app.core.analytics.EventTracker
import scale.app.core.measure.util.ElectrodeChecker

// Opens the deep report page; eight-electrode measurements get their own report.
class IndicateActivityClickListener(
        private val button: Button,
        private val activity: IndicateActivity) : (View?) -> Unit {
    override fun invoke(v: View?) {
        // If currentData() or its measuredData is null, the checker is simply passed null.
        val isEightElectrode = ElectrodeChecker.isEightElectrode(activity.currentData()?.measuredData)
        val url: String
        if (isEightElectrode) {
            EventTracker.logEvent(button.context, "app_look_deepreport_eight")
            // A missing timestamp is sent as 0, while a missing userId becomes the text null
            // through string concatenation.
            url = "eight_electrodes_report.html?user_id=" + activity.currentData()?.measuredData?.userId +
                    "&timestamp=" + (activity.currentData()?.measuredData?.timestamp ?: 0L) +
                    "&support_share=0"
        } else {
            EventTracker.logEvent(button.context, "app_look_deepreport")
            url = "scale_deep_report.html?user_id=" + activity.currentData()?.measuredData?.userId +
                    "&timestamp=" + (activity.currentData()?.measuredData?.timestamp ?: 0L) +
                    "&support_weighting_prediction=0"
        }
        // The button's context both builds the intent and starts the activity.
        val intent = Html5Activity.startWebPage(button.context, url, false)
        button.context.startActivity(intent)
    }
}
