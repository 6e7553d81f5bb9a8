/*
 * Shows measurement records one per row: the time, the weight formatted with its unit label, and
 * either a check box or a delete button, depending on selectable. The adapter owns items and
 * replaces all of its contents in setData. A row tap and a delete tap do nothing here beyond
 * passing the entry and its bound position to onItemSelect and onItemDelete, which the owner sets.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.brabelix0Omegafitmegafito

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.unit.UnitUtils
import app.main.common.util.time.date.DateUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2
import com.dravanex.brabelix.R

/**
 * 历史记录列表: 每行一次测量; 选择模式下显示勾选框, 否则显示删除
 */
class brabelixOmegafit0Oo_2 : RecyclerView.Adapter<brabelixOmegafit0Oo_2.RowHolder>() {

    val items = ArrayList<brabelix0Omegafitmegafito_2>()
    /**
     * This is read on every bind, so a change shows only after the rows are redrawn, for example
     * through notifyDataSetChanged.
     */
    var selectable = false
    var onItemSelect: ((brabelix0Omegafitmegafito_2, Int) -> Unit)? = null
    var onItemDelete: ((brabelix0Omegafitmegafito_2, Int) -> Unit)? = null

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeTv: TextView = view.findViewById(R.id.tv_history_time)
        val weightTv: TextView = view.findViewById(R.id.tv_history_weight)
        val checkBox: CheckBox = view.findViewById(R.id.cb_history_selected)
        val deleteTv: TextView = view.findViewById(R.id.tv_history_delete)
    }

    fun setData(list: List<brabelix0Omegafitmegafito_2>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_record, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val md = item.measuredData
        // A record without a measure time shows an empty time.
        holder.timeTv.text = md.measureTime?.let { DateUtils.formatDateTime(it) } ?: ""
        holder.weightTv.text = UnitUtils.formatWithLabel(md.weight, holder.itemView.context)
        holder.checkBox.visibility = if (selectable) View.VISIBLE else View.GONE
        // The box only reflects isHistorySelected, and this adapter never changes that flag. A
        // change of selection therefore has to be made by the owner, usually in onItemSelect,
        // followed by a redraw.
        holder.checkBox.isChecked = item.isHistorySelected
        // The delete button and the check box are never shown together.
        holder.deleteTv.visibility = if (selectable) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onItemSelect?.invoke(item, position) }
        holder.deleteTv.setOnClickListener { onItemDelete?.invoke(item, position) }
    }
}
