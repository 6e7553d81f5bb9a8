/*
 * Builds the history list adapter from values read off the activity and attaches four listeners to
 * it before returning it. Item clicks, selection, deletion and horizontal scrolling of every
 * adapter it makes are handled through the activity.
 */
package com.torravel.foreign.history.view

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.brabelix0Omegafitmegafito.brabelixOmegafit0Oo_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.brabelixOmegafit0Oo0_2

/**
 * 历史记录页 - 列表适配器
 */
internal class HistoryAdapterFactory(private val activity: NewHistoryActivity) : () -> brabelixOmegafit0Oo0_2<brabelix0Omegafitmegafito_2> {
    override fun invoke(): brabelixOmegafit0Oo0_2<brabelix0Omegafitmegafito_2> {
        // Every argument is read from the activity on each call, so a new adapter reflects the
        // activity's current values.
        val adapter = brabelixOmegafit0Oo_2(activity.omegafitmegafitO(), false, activity.o00O0Ooo(), activity.o00O0oo(), activity.o00O0OOo(), activity.o00O(),
                activity.o00OOmegafit(), activity.o00OO00O())
        adapter.OoooO0(activity.o00oOOo())  //添加Item点击监听
        // The selector gets this same adapter so it can call notifyDataSetChanged on it when a
        // row's selection toggles.
        adapter.OoooO00(HistoryItemSelector(activity, adapter)) //添加Item选中监听
        adapter.Oooomegafit(HistoryItemDeleteHandler(activity)) //添加Item删除监听
        adapter.Oooo0oo(HistoryScrollSync(activity))    //滑动监听--同步各行横向滑动
        return adapter
    }
}
