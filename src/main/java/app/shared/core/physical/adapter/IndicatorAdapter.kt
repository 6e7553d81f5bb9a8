/*
 * Feeds two lists from the same report data: the layout manager's indicator items, which
 * setIndicators fills without notifying the adapter, and the adapter's own rows. Each
 * ReportItemData becomes an IndicateItem through one cache, so both lists hold the same object for
 * equal data. IndicateItem rows get view type 0 and a FirstMeasureIndicateHolder, and anything
 * else gets type 1 and a TextHolder.
 */
package app.shared.core.physical.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.feature.report.model.ReportItemData
import app.main.feature.measure.view.holder.FirstMeasureIndicateHolder
import app.main.feature.model.item.IndicateItem
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseAdapter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager

/**
 * 体质计算的指标网格: 每项指标一格, 文字(如参考说明)一行
 */
class IndicatorAdapter(val context: Context, val layoutManager: IndicateGridLayoutManager, val themeColor: Int) :
        BaseAdapter<Any, Nothing>(emptyList(),
                { type -> if (type == 0) FirstMeasureIndicateHolder(themeColor, layoutManager) else TextHolder() },
                { item, _ -> if (item is IndicateItem) 0 else 1 }) {

    private val cells = HashMap<ReportItemData, IndicateItem>()

    /** 网格里的指标 */
    fun setIndicators(list: List<ReportItemData>) {
        layoutManager.items.clear()
        list.mapTo(layoutManager.items) { cell(it) }
    }

    /** 要显示的行: 指标和文字 */
    fun resetData(list: List<Any>) {
        items().clear()
        // Other rows pass through unchanged, so resetData(listOf(a, "note")) gives an IndicateItem
        // for a and a text row for "note".
        list.mapTo(items()) { if (it is ReportItemData) cell(it) else it }
        notifyDataSetChanged()
    }

    // Equality of ReportItemData decides reuse: a cell is built once per key, so later equal data
    // gets the first IndicateItem with its original values, and a null name becomes an empty
    // string.
    private fun cell(data: ReportItemData) = cells.getOrPut(data) {
        IndicateItem(data.name ?: "", data.value, data.unit, data.type, data.color, data.imageRes, data.isValid, data.valueType)
    }

    /** 一行文字 (如指标的说明) */
    class TextHolder : BaseHolder<Any>() {
        lateinit var textView: TextView

        override fun onCreateView(context: Context): View = TextView(context).also { textView = it }

        override fun initData(data: Any, index: Int) {
            textView.text = data.toString()
        }
    }
}
