/*
 * Inflates a fixed title layout with no parent. The model has no fields, so nothing is bound per
 * row.
 */
package app.ui.common.measure.compare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder
import com.dravanex.brabelix.R

/**
 * 对比列表的标题行: 较早一次, 较新一次, 变化, 与每项的两个状态和差值对齐
 */
class CompareTitleHolder(context: Context) : BaseHolder<CompareTitleModel>() {

    override fun onCreateView(context: Context): View =
            LayoutInflater.from(context).inflate(R.layout.item_compare_title, null)

    override fun initData(data: CompareTitleModel, index: Int) {}
}
