/*
 * Mirrors a horizontal scroll of one row's inner RecyclerView onto the other visible rows' inner
 * RecyclerViews, found through each row's itemView tag.
 */
package com.torravel.foreign.history.view

import androidx.recyclerview.widget.RecyclerView

/**
 * 横向滑动时，同步其余可见行里的RecyclerView
 */

internal class HistoryScrollSync(private val activity: NewHistoryActivity) : (RecyclerView, Int, Int) -> Unit {
    override fun invoke(view: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0) {
            var start = activity.o00O0o().findFirstVisibleItemPosition()
            // Position 0 is skipped, so that row is never scrolled along.
            if (start == 0) start = 1
            val end = activity.o00O0o().findLastVisibleItemPosition()
            // With start raised to 1, a lone visible row (start 1, end 1) fails end > start, and
            // nothing scrolls.
            if (end > start && start <= end) {
                for (i in start..end) {
                    val vh = activity.o00O0Oo0().findViewHolderForAdapterPosition(i)
                    val rv = (vh?.itemView)?.tag as? RecyclerView
                    // Skipping the source view keeps it from scrolling twice.
                    if (rv != view) {
                        rv?.scrollBy(dx, dy)
                    }
                }
            }
        }
    }
}
