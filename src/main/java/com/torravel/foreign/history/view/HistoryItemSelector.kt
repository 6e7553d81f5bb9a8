/*
 * Handles a tap on a history row. When isSelectable or the activity's o00O0Ooo() flag is set, it
 * toggles the row's selection and keeps activity.selectedItems in step; otherwise it shows a toast
 * asking to turn on choose mode. In o00O0Ooo() mode a tap leaves the row selected and passes its
 * serverId and measureTimeStamp to NewHistoryActivity.o00O0O0. In the other mode
 * NewHistoryActivity.o00O0O0O runs after each toggle.
 */
package com.torravel.foreign.history.view

import com.dravanex.brabelix.R
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2
import common.core.util.ui.toast.ToastMaker
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.brabelix0Omegafitmegafito.brabelixOmegafit0Oo_2

internal class HistoryItemSelector(private val activity: NewHistoryActivity, private val builder: brabelixOmegafit0Oo_2) : (brabelix0Omegafitmegafito_2, Int) -> Unit {
    override fun invoke(data: brabelix0Omegafitmegafito_2, dataPosition: Int) {
        if (activity.isSelectable || activity.o00O0Ooo()) {
            data.isHistorySelected = !data.isHistorySelected
            //如果是选择模式--需要刷新条目
            builder.notifyDataSetChanged()
            //docker开启添加
            if (activity.o00O0Ooo()) {
                // Forcing true after the toggle means a tap in this mode never deselects. A row
                // already selected flips to false, then back to true, and add is called for it
                // again.
                data.isHistorySelected = true
            }
            if (data.isHistorySelected) {
                //docker开启的是--记录serverId和时间选择
                if (activity.o00O0Ooo()) {
                    NewHistoryActivity.o00O0O0(activity, data.serverId, data.measureTimeStamp)
                }
                activity.selectedItems.add(data)
            } else {
                activity.selectedItems.remove(data)
            }
            //如果不是docker选择--是批量
            if (!activity.o00O0Ooo()) {
                NewHistoryActivity.o00O0O0O(activity)
            }
        } else if (!activity.isSelectable && !activity.o00O0Ooo()) {
            ToastMaker.show(activity.hostContext(), activity.resources.getString(R.string.please_open_chose_mode))
        }
    }
}
