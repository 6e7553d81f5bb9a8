/*
 * Produces a blank view that fills the width and is 30 dp high. The model carries no data, so
 * initData has nothing to bind.
 */
package app.ui.common.measure.compare.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder
import org.jetbrains.anko.dip

/**
 * 对比列表底部的留白
 */
class CompareFooterHolder : BaseHolder<CompareFooterModel>() {

    override fun onCreateView(context: Context): View = View(context).apply {
        // dip converts 30 to pixels for the current screen density.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dip(30))
    }

    override fun initData(data: CompareFooterModel, index: Int) {}
}
