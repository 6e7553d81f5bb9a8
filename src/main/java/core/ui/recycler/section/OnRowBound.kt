/*
 * Provides a row-bind callback for the sectioned adapter that ignores all its arguments and
 * changes nothing.
 */
package core.ui.recycler.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.list.adapter.section.BaseSectionAdapter as SectionedAdapter

/**
 * Default bind callback: does nothing.
 */
object OnRowBound : (SectionedAdapter<*, *>.ViewHolder, Any, Int, View, RecyclerView) -> Nothing? {
    override fun invoke(viewHolder: SectionedAdapter<*, *>.ViewHolder, data: Any, position: Int, view: View, parent: RecyclerView): Nothing? {
        // Nothing? admits only null as a value.
        return null
    }
}
