/*
 * Enters selection mode on click: it marks the activity selectable, broadcasts locally that items
 * may now be selected, switches the title bar and logs an analytics event.
 */
package com.torravel.foreign.history.view

import android.content.Intent
import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import kotlin.jvm.internal.Ref.ObjectRef as Selection
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scale.core.analytics.EventTracker

internal class StartSelectionClickListener(
        val bar: TitleBar,
        val activity: NewHistoryActivity,
        val selection: Selection<*>,
        val list: List<*>,
        val time: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        activity.isSelectable = true
        // Same action and extra key as the cancel listener but carrying true, so receivers toggle
        // on one action.
        LocalBroadcastManager.getInstance(activity.hostContext())
                .sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", true))
        NewHistoryActivity.updateTitleBar(activity, bar, false, false)
        EventTracker.onEvent(activity, "app_lishishuju_xuanqu")
    }
}
