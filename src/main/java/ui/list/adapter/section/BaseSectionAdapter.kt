/*
 * RecyclerView adapter that flattens sections into one list, each section taking a header position
 * followed by its rows while expanded. Three index-aligned lists, sections, states and rowLists,
 * hold the data, and locate maps a position to a section and row index. View types encode headers
 * as non-negative and rows as negative, so onCreateViewHolder knows which factory to call.
 */
package ui.list.adapter.section

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.section.SectionConverter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as SectionHolder

/**
 * 分组列表适配器: 每组先是组头, 展开的组在组头下列出它的行.
 * 组头用 holder (可展开的 holder 点击时展开/收起), 行用 RowHolder
 */
open class BaseSectionAdapter<Section : Any, Row : Any>(
        sections: List<Section>,
        private val sectionHolderConverterFactory: (viewType: Int) -> SectionHolder<out Section>,
        private val sectionViewTypeFactory: (data: Section, position: Int) -> Int = { _, _ -> defaultSectionViewType() },
        private val defaultState: (data: Section, position: Int) -> Boolean = { _, _ -> true },
        private val rows: (data: Section, position: Int) -> List<Row> = { _, _ -> listOf() },
        private val rowHolderConverterFactory: (viewType: Int) -> RowHolder<Section, Row> = { SectionConverter() },
        private val rowViewTypeFactory: (section: Section, sectionIndex: Int, row: Row, rowIndex: Int) -> Int = { _, _, _, _ -> defaultRowViewType() }
) : RecyclerView.Adapter<BaseSectionAdapter<Section, Row>.ViewHolder>() {

    companion object {
        /** 每组组头占的位置数 */
        const val headerCount = 1

        fun defaultSectionViewType() = 0

        fun defaultRowViewType() = 0
    }

    /** 组头的 holder 或行的 holder, 及解绑这一行的动作 */
    inner class ViewHolder(itemView: View, val sectionHolder: SectionHolder<out Section>?, val rowHolder: RowHolder<Section, Row>?) : RecyclerView.ViewHolder(itemView) {
        internal var unbind: (() -> Unit)? = null
    }

    // A copy, so later changes to the constructor's list do not show here.
    private val sections = ArrayList<Section>(sections)
    // 每组是否展开, 每组的行
    private val states = ArrayList<Boolean>()
    private val rowLists = ArrayList<List<Row>>()

    init {
        this.sections.forEachIndexed { i, s ->
            states.add(defaultState(s, i))
            rowLists.add(rows(s, i))
        }
    }

    // Returns the live list. states and rowLists follow it by index, so changing it needs
    // notifyDataChanged or they fall out of step.
    fun sections(): ArrayList<Section> = sections

    // Returns the seeding function defaultState, not the current toggled states.
    fun currentState(): (Section, Int) -> Boolean = defaultState

    /** 组列表变了: 各组回到初始状态, 行清空, 直到 refreshRows */
    fun notifyDataChanged() {
        // Rebuilding both lists keeps them the same size as sections, which locate relies on.
        states.clear()
        rowLists.clear()
        sections.forEachIndexed { i, s ->
            states.add(defaultState(s, i))
            rowLists.add(emptyList())
        }
        notifyDataSetChanged()
    }

    /** 重新取每组的行 */
    fun refreshRows() {
        sections.forEachIndexed { i, s -> rowLists[i] = rows(s, i) }
        notifyDataSetChanged()
    }

    /** 在 index 处 (-1 为末尾) 加入几组, 各组的状态由 state 给出 */
    fun updateSections(data: List<Section>, index: Int, state: (Section, Int) -> Boolean) {
        // An index below 0 or past the end appends, so with 3 sections, -1 or 7 inserts at 3.
        // Inserting 2 at index 1 places them at 1 and 2, and state and rows see those final
        // indices.
        val at = if (index < 0 || index > sections.size) sections.size else index
        data.forEachIndexed { k, s ->
            sections.add(at + k, s)
            states.add(at + k, state(s, at + k))
            rowLists.add(at + k, rows(s, at + k))
        }
        notifyDataSetChanged()
    }

    // 位置 -> (组下标, 行下标); 组头的行下标为 -1
    private fun locate(position: Int): Pair<Int, Int> {
        var p = position
        // Example: section 0 is expanded with 2 rows and section 1 is collapsed. Positions 0, 1, 2
        // and 3 give (0, -1), (0, 0), (0, 1) and (1, -1), and position 4 throws.
        sections.indices.forEach { i ->
            if (p < headerCount) return Pair(i, -1)
            p -= headerCount
            val count = if (states[i]) rowLists[i].size else 0
            if (p < count) return Pair(i, p)
            p -= count
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount(): Int =
            sections.indices.sumOf { headerCount + if (states[it]) rowLists[it].size else 0 }

    // 组头的类型原样给出, 行的类型记为负数
    override fun getItemViewType(position: Int): Int {
        val (i, j) = locate(position)
        // Row type t becomes -1 - t, so 0 gives -1 and 2 gives -3; section types must be
        // non-negative or they would be read as rows.
        return if (j < 0) sectionViewTypeFactory(sections[i], i)
        else -1 - rowViewTypeFactory(sections[i], i, rowLists[i][j], j)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType >= 0) {
            val holder = sectionHolderConverterFactory(viewType)
            return ViewHolder(holder.inflateView(parent.context), holder, null)
        }
        // Undoes the row encoding, so -3 gives row type 2.
        val holder = rowHolderConverterFactory(-1 - viewType)
        return ViewHolder(holder.createRowView(parent.context), null, holder)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val (i, j) = locate(position)
        val section = sections[i]
        if (j < 0) {
            @Suppress("UNCHECKED_CAST")
            val holder = viewHolder.sectionHolder as SectionHolder<Section>
            holder.initData(section, i)
            if (holder.expandable) holder.setExpanded(states[i])
            // Only expandable headers toggle and redraw, but performClick runs for every header.
            viewHolder.itemView.setOnClickListener {
                if (holder.expandable) {
                    states[i] = !states[i]
                    notifyDataSetChanged()
                }
                holder.performClick(section, i)
            }
        } else {
            val holder = viewHolder.rowHolder!!
            val row = rowLists[i][j]
            holder.onBindRow(section, i, row, j)
            // Captures this row's values so onViewRecycled can call onUnbindRow with what it was
            // bound with.
            viewHolder.unbind = { holder.onUnbindRow(section, i, row, j) }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.sectionHolder?.onViewRecycled()
        holder.unbind?.invoke()
        // Cleared so each bind's unbind runs at most once.
        holder.unbind = null
    }
}
