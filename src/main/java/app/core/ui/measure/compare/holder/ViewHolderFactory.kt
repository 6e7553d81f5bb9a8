/*
 * Turns a view type code into an adapter holder. Codes 0, 1, 2, 3 and 6 pick specific holders,
 * sharing the constructor's index and grid manager; every other code, including 4 and -1 from
 * ViewTypeResolver, falls back to DefaultTypeHolder.
 */
package app.core.ui.measure.compare.holder

import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import app.core.ui.adapter.BaseHolder
import app.core.ui.measure.detail.holder.item.IndexItemHolder

/** Creates the holder for an adapter view type. */
class ViewHolderFactory(private val index: Int, private val defaultHolder: BaseHolder<*>, private val manager: IndicateGridLayoutManager) : Lambda<BaseHolder<*>>(1), Function1<Int, BaseHolder<*>> {
    override fun invoke(viewType: Int): BaseHolder<*> = when (viewType) {
        // Type 0 hands back the same defaultHolder instance on every call rather than building a
        // new one.
        0 -> defaultHolder
        1 -> IndexedGridHolder(index, manager)
        2 -> GridHolder(manager)
        3 -> ThreeTypeHolder()
        6 -> IndexItemHolder(index)
        else -> DefaultTypeHolder()
    }
}
