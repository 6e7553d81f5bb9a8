/*
 * Builds a new history list store on each call, seeded with a query from the activity's selected
 * filter and a list from ListUtils.newList.
 */
package com.torravel.foreign.history.view

import kotlin.o00O00O.ListUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.HistoryListStore
import caldaNix.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito.HistoryQuery
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito.HistoryItem

internal class HistoryListFactory(
        private val activity: NewHistoryActivity
) : () -> HistoryListStore<HistoryQuery, HistoryItem> {

    override fun invoke(): HistoryListStore<HistoryQuery, HistoryItem> {
        // The filter is read when invoke runs, so a later filter change is seen only by a newly
        // built store; both handlers are given this factory itself.
        return HistoryListStore(
                HistoryQuery(activity.selectedFilter()),
                ListUtils.newList(),
                HistoryRefreshHandler(this),
                HistoryLoadHandler(this)
        )
    }
}
