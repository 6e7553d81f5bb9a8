/*
 * Picks a view type from each entry's model class, then builds that type's holder; head, title and
 * footer models get their own holders, and all other entries use the item holder.
 */
package app.ui.common.measure.compare.adapter

import android.content.Context
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseAdapter as BaseMultiTypeAdapter
import app.main.ui.measure.compare.view.CompareItemViewHolder as CompareItemHolder
import com.torravel.foreign.measure.model.CompareHeadModel

class CompareAdapter @JvmOverloads constructor(val context: Context, val isPregnantWomen: Int = 0) :
    BaseMultiTypeAdapter<Any, Any>(
        viewTypeFactory = { data, _ ->
            when (data) {
                is CompareHeadModel -> 0
                is CompareTitleModel -> 2
                is CompareFooterModel -> 3
                else -> 1
            }
        },
        holderConverterFactory = {
            when (it) {
                // These numbers must match those that viewTypeFactory returns above.
                0 -> CompareHeadHolder(context)
                1 -> CompareItemHolder(context,isPregnantWomen)
                2 -> CompareTitleHolder(context)
                3 -> CompareFooterHolder()
                else -> CompareItemHolder(context,isPregnantWomen)
            }
        }
    ) {

}
