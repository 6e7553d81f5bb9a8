/*
 * Binds the settings header: the whole row is painted in the holder's theme color and shows the
 * header item's name and sync text as given.
 */
package app.bracelet.ui.setting.adapter.holder.item

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R
import com.torravel.foreign.wrist.bean.WristHeaderItem

/**
 * 手环设置的头部: 主题色底, 手环名称和最近同步时间
 */
class HeadViewHolder(val context: Context, view: View, val themeColor: Int) : RecyclerView.ViewHolder(view) {

    private val nameTv: TextView = view.findViewById(R.id.bracelet_setting_name_tv)
    private val syncTv: TextView = view.findViewById(R.id.bracelet_setting_sync_tv)

    fun bind(item: WristHeaderItem) {
        // The background is set on every bind, so a recycled header always takes this holder's
        // theme color.
        itemView.setBackgroundColor(themeColor)
        nameTv.text = item.name
        syncTv.text = item.syncText
    }
}
