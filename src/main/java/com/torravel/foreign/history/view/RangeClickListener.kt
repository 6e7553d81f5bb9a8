/*
 * On click, loads the time range that RangeFinder finds for this listener's timestamp under the
 * activity's selected filter.
 */
package com.torravel.foreign.history.view

import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import kotlin.o00O0.megafito00O0oO0.omegafit0oo.megafitOmegafit0Oo_2 as Selection
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafitOOo.RangeFinder

internal class RangeClickListener(
        val bar: TitleBar,
        val activity: NewHistoryActivity,
        val selection: Selection<*>,
        val list: List<*>,
        val time: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        val range = RangeFinder.find(time, activity.selectedFilter())
        activity.isLoading = true
        // When no range is found, both bounds fall back to 0L; isLoading is set before the load is
        // asked for.
        NewHistoryActivity.loadRange(activity, range?.startTime ?: 0L, range?.endTime ?: 0L)
    }
}
