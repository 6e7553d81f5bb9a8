package com.torravel.foreign.history.view

import android.content.Intent
import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import kotlin.o00O0.megafito00O0oO0.omegafit0oo.megafitOmegafit0Oo_2 as Selection
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitoO0.EventTracker

internal class StartSelectionClickListener(
        val bar: TitleBar,
        val activity: NewHistoryActivity,
        val selection: Selection<*>,
        val list: List<*>,
        val time: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        // This mirrors the cancel listener with opposite values. Existing selected items are not
        // cleared here.
        activity.isSelectable = true
        LocalBroadcastManager.getInstance(activity.hostContext())
                .sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", true))
        NewHistoryActivity.updateTitleBar(activity, bar, false, false)
        // This event is recorded only when selection mode is entered, not when it is cancelled.
        EventTracker.track(activity, "app_lishishuju_xuanqu")
    }
}
