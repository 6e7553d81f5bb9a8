/*
 * Handles a click that ends a scale measurement. It always clears the activity's measuring flag
 * first. Then it either finishes ScaleMeasureActivity and sends the local broadcast_measure_finish
 * broadcast, or starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.torravel.foreign.measure.view.view

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.main.view.activity.MainActivity

internal class ScaleMeasureActivityClickHandler(private val layout: RelativeLayout, private val activity: ScaleMeasureActivity) : (View?) -> Unit {
    override fun invoke(view: View?) {
        activity.setMeasuring(false)
        if (activity.shouldReturnToMain()) {
            // Only the branch where isMainRunning() is false starts MainActivity. That branch
            // neither finishes this activity nor sends the broadcast.
            if (activity.isMainRunning()) {
                activity.finish()
                LocalBroadcastManager.getInstance(layout.context).sendBroadcast(Intent("broadcast_measure_finish"))
            } else {
                val intent = MainActivity.getCallIntent(layout.context)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        } else {
            activity.finish()
            LocalBroadcastManager.getInstance(layout.context).sendBroadcast(Intent("broadcast_measure_finish"))
        }
    }
}
