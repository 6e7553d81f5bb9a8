package app.ui.common.measure.compare.adapter

import android.content.Context
import app.ui.common.adapter.BaseMultiTypeAdapter
import com.torravel.foreign.measure.model.CompareHeadModel

/**
 * isPregnantWomen reaches only item holders, including the fallback branch.
 */
class CompareAdapter @JvmOverloads constructor(val context: Context, val isPregnantWomen: Int = 0) :
    BaseMultiTypeAdapter<Any, Any>(
        viewTypeByData = { data, _ ->
            when (data) {
                is CompareHeadModel -> 0
                is CompareTitleModel -> 2
                is CompareFooterModel -> 3
                else -> 1
            }
        },
        creator = {
            when (it) {
                // These codes must match viewTypeByData; any data other than head, title or footer
                // maps to 1, an item row.
                0 -> CompareHeadHolder(context)
                1 -> CompareItemHolder(context,isPregnantWomen)
                2 -> CompareTitleHolder(context)
                3 -> CompareFooterHolder()
                else -> CompareItemHolder(context,isPregnantWomen)
            }
        }
    ) {

}
