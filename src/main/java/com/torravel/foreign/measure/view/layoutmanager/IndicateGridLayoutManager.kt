/*
 * Lays out indicator items in a grid and, when one is selected, opens a full-width explanation row
 * right after the grid row that holds it. selectItem moves the selection and inserts or removes
 * that row in the bound adapter's list. getSpanSize then gives the whole width to the expanded
 * position and, in mode 1, to any adapter row that is not in items. The adapter and RecyclerView
 * must be bound before a selection for rows to be inserted and the list redrawn; expanded,
 * selectedItem and expandRow change together.
 */
package com.torravel.foreign.measure.view.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.feature.model.item.IndicateItem
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseAdapter

/**
 * 指标网格：每行 spanCount 个指标；选中某项时，在它所在行的后面展开一行占满整行的说明
 */
class IndicateGridLayoutManager(val isCompare: Boolean, val decoration: RecyclerView.ItemDecoration?,
                                context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /** 网格里的指标，由适配器填入 */
    val items: MutableList<Any> = ArrayList()

    /** 各指标展开时显示的说明行 (如说明文字) */
    val expandRows: MutableMap<Any, Any> = HashMap()

    /**
     * The item whose explanation is open, or null; it is changed only by selectItem and
     * resetLayout.
     */
    var selectedItem: Any? = null
        private set

    /** 当前插在适配器里的说明行 */
    private var expandRow: Any? = null

    /**
     * Adapter position that spans the full row; -1 means nothing is expanded, since no position
     * matches it.
     */
    private var expanded = -1

    /** 1: 网格里不是指标的行(如说明文字)占满整行 */
    private var mode = 0

    private var adapter: BaseAdapter<Any, *>? = null

    private var recyclerView: RecyclerView? = null

    fun setMode(mode: Int) {
        this.mode = mode
    }

    /** 行的内容由这个适配器给出 */
    fun bindAdapter(adapter: BaseAdapter<Any, *>) {
        this.adapter = adapter
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /** 收起展开的说明, 重新排版 */
    fun resetLayout() {
        (selectedItem as? IndicateItem)?.isExpanded = false
        removeExpandRow()
        selectedItem = null
        expanded = -1
        recyclerView?.requestLayout()
    }

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            // The expanded position takes the full width, and so, in mode 1, does any adapter row
            // that is not one of items, such as an inserted explanation row; every other position
            // takes one span.
            override fun getSpanSize(position: Int): Int =
                    if (position == expanded || mode == 1 && adapter?.items()?.getOrNull(position)?.let { it !in items } == true) getSpanCount() else 1
        }
    }

    /**
     * 展开的说明行在列表中的位置，没有展开时为 -1
     */
    fun expandedPosition(): Int = expanded

    /**
     * 点已选中的项收起说明，点其他项把说明移到那一项所在行的后面; 旧项和新项的展开标记随之改变, 网格重绑
     */
    fun selectItem(item: Any) {
        val index = items.indexOf(item)
        // An item outside the grid is ignored unless it is the current selection, which a second
        // tap closes.
        if (item != selectedItem && index < 0) return
        (selectedItem as? IndicateItem)?.isExpanded = false
        removeExpandRow()
        val row = expandRows[item]
        if (item == selectedItem) {
            selectedItem = null
            expanded = -1
        } else {
            (item as? IndicateItem)?.isExpanded = true
            selectedItem = item
            // Rounds up to the end of the item's grid row and caps at the item count: with
            // spanCount 4 and 6 items, index 5 gives (5/4+1)*4 = 8, capped to 6, so the row goes
            // after the last item.
            expanded = minOf((index / getSpanCount() + 1) * getSpanCount(), items.size)
            // 说明行插在展开的位置
            if (row != null) adapter?.items()?.add(expanded, row)
            expandRow = row
        }
        (adapter ?: recyclerView?.adapter)?.notifyDataSetChanged()
        recyclerView?.requestLayout()
    }

    private fun removeExpandRow() {
        // Matches by identity, so an equal-valued row elsewhere in the list is not removed; does
        // nothing if the row is not present.
        adapter?.items()?.let { rows -> rows.indexOfFirst { it === expandRow }.takeIf { it >= 0 }?.let { rows.removeAt(it) } }
        expandRow = null
    }
}
