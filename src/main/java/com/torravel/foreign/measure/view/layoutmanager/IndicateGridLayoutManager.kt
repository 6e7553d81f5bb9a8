package com.torravel.foreign.measure.view.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 指标网格：每行 spanCount 个指标；选中某项时，在它所在行的后面展开一行占满整行的说明
 */
class IndicateGridLayoutManager(val isCompare: Boolean, val decoration: RecyclerView.ItemDecoration?,
                                context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /** 网格里的指标，由适配器填入 */
    val items: MutableList<Any> = ArrayList()

    var selectedItem: Any? = null
        private set

    private var expanded = -1

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (position == expanded) getSpanCount() else 1
        }
    }

    /**
     * 展开的说明行在列表中的位置，没有展开时为 -1
     */
    fun expandedPosition(): Int = expanded

    /**
     * 点已选中的项收起说明，点其他项把说明移到那一项所在行的后面
     */
    fun selectItem(item: Any) {
        if (item == selectedItem) {
            selectedItem = null
            expanded = -1
            return
        }
        val index = items.indexOf(item)
        if (index < 0) return
        selectedItem = item
        expanded = minOf((index / getSpanCount() + 1) * getSpanCount(), items.size)
    }
}
