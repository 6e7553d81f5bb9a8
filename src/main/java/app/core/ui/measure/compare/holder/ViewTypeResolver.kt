/*
 * Gives each adapter item the view type code that ViewHolderFactory turns into a holder; the index
 * argument is ignored.
 */
package app.core.ui.measure.compare.holder

import com.torravel.foreign.measure.bean.CompareResultData

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import app.core.ui.model.compare.CompareItem

/** Maps an adapter item to its view type; -1 for unsupported items. */
object ViewTypeResolver : Lambda<Int>(2), Function2<Any, Int, Int> {
    override fun invoke(data: Any, index: Int): Int = when (data) {
        is CompareResultData -> 0
        is CompareItem -> when {
            // The index check comes first, so an item that is both index and grid type gets 6.
            data.isIndexType() -> 6
            data.isGridType() -> 2
            else -> 1
        }
        is String -> when {
            // An empty string gets 3, and any other string gets 4, which the factory turns into
            // DefaultTypeHolder.
            data.isEmpty() -> 3
            else -> 4
        }
        else -> -1
    }
}
