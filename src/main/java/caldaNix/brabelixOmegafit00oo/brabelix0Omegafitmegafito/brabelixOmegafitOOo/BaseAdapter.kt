/*
 * A generic RecyclerView adapter that hands each row to a BaseHolder. onCreateViewHolder asks
 * holderConverterFactory for a holder of the view type, inflates the holder's view and links the
 * two through ViewHolder. onBindViewHolder gives the holder the item and its position and sends
 * taps to performClick. The view type comes from viewTypeFactory, which returns 0 for every item
 * unless another factory is given.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 基于 holder 的列表适配器: 数据放在 items 中, 每项的 holder 由工厂按 viewType 建,
 * 绑定时调用 initData, 点击时调用 performClick
 */
open class BaseAdapter<T : Any, P>(
        datas: List<T> = emptyList(),
        private val holderConverterFactory: (Int) -> BaseHolder<out T>,
        private val viewTypeFactory: (T, Int) -> Int = { _, _ -> 0 }
) : RecyclerView.Adapter<ViewHolder>() {

    // This copies datas, so later changes to the caller's list do not reach the adapter.
    private val items = ArrayList<T>(datas)

    fun items(): ArrayList<T> = items

    fun emptyPayload(): P? = null

    fun notifyDataChanged() = notifyDataSetChanged()

    // 项的视图大小变了: 重新排版 (会重绑各项)
    fun notifyLayoutChanged() = notifyDataSetChanged()

    /** 在 index 处 (-1 为末尾) 插入几项 */
    fun insertItems(datas: List<T>, index: Int, payload: Any?) {
        // An index below 0 or past the end appends. For example, with 3 items, -1 or 7 inserts at
        // 3.
        items.addAll(if (index < 0 || index > items.size) items.size else index, datas)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewTypeFactory(items[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = holderConverterFactory(viewType)
        val viewHolder = ViewHolder(holder.inflateView(parent.context), holder)
        holder.viewHolder = viewHolder
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val holder = viewHolder.holder as BaseHolder<T>
        val data = items[position]
        holder.initData(data, position)
        viewHolder.itemView.setOnClickListener { holder.performClick(data, position) }
    }
}
