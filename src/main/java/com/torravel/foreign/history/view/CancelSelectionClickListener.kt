/*
 * Leaves selection mode when clicked: it clears the selectable flag, broadcasts locally that items
 * can no longer be selected, resets the title bar, drops the picked items and redraws the history.
 */
package com.torravel.foreign.history.view

import android.content.Intent
import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import kotlin.jvm.internal.Ref.ObjectRef as Selection
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class CancelSelectionClickListener(
        val bar: TitleBar,
        val activity: NewHistoryActivity,
        val selection: Selection<*>,
        val list: List<*>,
        val time: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        activity.isSelectable = false
        LocalBroadcastManager.getInstance(activity.hostContext())
                .sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", false))
        NewHistoryActivity.updateTitleBar(activity, bar, true, true)
        // Cleared before refreshList so the redrawn list shows no item as picked.
        activity.selectedItems.clear()
        NewHistoryActivity.refreshList(activity)
        activity.isEditMode = true
        activity.showHistory(activity.historyList)
    }
}
