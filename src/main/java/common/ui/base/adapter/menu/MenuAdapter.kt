package common.ui.base.adapter.menu

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 弹出菜单的列表: 每行一个选项名称, 点中时报告所在位置
 */
class MenuAdapter(private val items: List<String>, private val listener: OnItemClickListener) : RecyclerView.Adapter<MenuAdapter.Holder>() {

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(32, 24, 32, 24)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position]
        holder.textView.setOnClickListener { listener.onClick(position) }
    }

    override fun getItemCount(): Int = items.size
}
