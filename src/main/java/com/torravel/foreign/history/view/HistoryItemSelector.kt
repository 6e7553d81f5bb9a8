package com.torravel.foreign.history.view

import com.dravanex.brabelix.R
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.brabelixOmegafit00oo.brabelixOmegafit0OOo_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.brabelix0Omegafitmegafito.brabelixOmegafit0Oo_2

internal class HistoryItemSelector(private val activity: NewHistoryActivity, private val builder: brabelixOmegafit0Oo_2) : (brabelix0Omegafitmegafito_2, Int) -> Unit {
    override fun invoke(data: brabelix0Omegafitmegafito_2, dataPosition: Int) {
        // Taps change selection only while one of the two modes is on. Otherwise a hint asking to
        // open selection mode is shown.
        if (activity.o00O0OOo() || activity.o00O0Ooo()) {
            data.isHistorySelected = !data.isHistorySelected
            //如果是选择模式--需要刷新条目
            builder.OooOOoo()
            //docker开启添加
            if (activity.o00O0Ooo()) {
                // In this mode the toggle above is overridden, so a tap never deselects the item.
                data.isHistorySelected = true
            }
            if (data.isHistorySelected) {
                //docker开启的是--记录serverId和时间选择
                if (activity.o00O0Ooo()) {
                    NewHistoryActivity.o00O0O0(activity, data.serverId, data.measureTimeStamp)
                }
                activity.o00O0oOO().add(data)
            } else {
                activity.o00O0oOO().remove(data)
            }
            //如果不是docker选择--是批量
            if (!activity.o00O0Ooo()) {
                // This runs only in the other mode, since this mode already passed on serverId and
                // time above.
                NewHistoryActivity.o00O0O0O(activity)
            }
        } else if (!activity.o00O0OOo() && !activity.o00O0Ooo()) {
            brabelixOmegafit0OOo_2.brabelixOmegafit00o(activity.brabelixOmegafit00oO(), activity.resources.getString(R.string.please_open_chose_mode))
        }
    }
}
