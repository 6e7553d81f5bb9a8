/*
 * Shows system messages as a paged list, with each row built in code as a vertical stack of title,
 * content and time. A paging helper feeds pages through setData, which either replaces the list or
 * appends to it, and registers a load-more action through setOnLoadMore. Binding the last row
 * fires that action. Taps and long presses go out through the Listener passed to setListener,
 * which owns opening and deleting.
 */
package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.module.common.paging.RecyclerViewHelper
import com.torravel.foreign.user.model.MessageModel

/**
 * 系统消息列表: 未读的标题加粗; 点击打开, 长按删除; 显示到最后一条时加载下一页
 */
class SystemMessageAdapter(private val context: Context) : RecyclerView.Adapter<SystemMessageAdapter.Holder>(),
        RecyclerViewHelper.PagingAdapter<List<MessageModel>> {

    interface Listener {
        fun onItemClick(model: MessageModel)
        fun onDelete(id: Long)
    }

    private val models = ArrayList<MessageModel>()
    private var listener: Listener? = null
    private var onLoadMore: (() -> Unit)? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** 交给 RecyclerView 的适配器 */
    fun getWrapperAdapter(): RecyclerView.Adapter<*> = this

    /**
     * When append is false the list is cleared before adding, so an empty first page empties the
     * list; every call redraws all rows.
     */
    override fun setData(data: List<MessageModel>, append: Boolean) {
        if (!append) models.clear()
        models.addAll(data)
        notifyDataSetChanged()
    }

    override fun setOnLoadMore(action: () -> Unit) {
        onLoadMore = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(context)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = models[position]
        holder.titleTv.text = model.title
        // A readStatus of 0 marks the message as unread and gets a bold title; any other value
        // shows normal weight.
        holder.titleTv.setTypeface(null, if (model.readStatus == 0) Typeface.BOLD else Typeface.NORMAL)
        holder.contentTv.text = model.content
        holder.timeTv.text = model.createdAt
        holder.itemView.setOnClickListener {
            listener?.onItemClick(model)
            // Redraws every row after the listener runs, so a read status that the listener
            // changed can show.
            notifyDataSetChanged()
        }
        holder.itemView.setOnLongClickListener {
            listener?.onDelete(model.id)
            true
        }
        // Binding the last row, e.g. position 19 of 20, asks for the next page; the action fires
        // again each time that row is rebound.
        if (position == models.size - 1) onLoadMore?.invoke()
    }

    override fun getItemCount(): Int = models.size

    class Holder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        val titleTv = TextView(context).apply { setTextColor(Color.BLACK) }
        val contentTv = TextView(context)
        val timeTv = TextView(context).apply { setTextColor(Color.GRAY) }

        init {
            // 12 dp turned into pixels, e.g. 36 px at density 3.0.
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                addView(titleTv)
                addView(contentTv)
                addView(timeTv)
            }
        }
    }
}
