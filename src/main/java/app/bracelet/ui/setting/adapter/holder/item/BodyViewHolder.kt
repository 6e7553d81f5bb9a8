/*
 * Binds one row of the bracelet settings list from a WristSettingItem. The icon, name and
 * right-hand text come straight from the item, and the right text is drawn in the holder's theme
 * color. The item's group flags show a gap above a group's first row and hide the divider under
 * its last. A tap reports the row's name resource id to the presenter.
 */
package app.bracelet.ui.setting.adapter.holder.item

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wristband.client.wrist.setting.presenter.impl.BraceletSettingPresenterImpl
import com.dravanex.brabelix.R
import com.torravel.foreign.wrist.bean.WristSettingItem

/**
 * 手环设置的一项: 图标, 名称, 右侧文字; 一组的第一项上方留空, 最后一项下方不画分隔线; 点击交给 presenter
 */
class BodyViewHolder(val context: Context, view: View, val presenter: BraceletSettingPresenterImpl, val themeColor: Int) :
    RecyclerView.ViewHolder(view) {

    private val iconIv: ImageView = view.findViewById(R.id.bracelet_setting_icon_iv)
    private val nameTv: TextView = view.findViewById(R.id.bracelet_setting_item_tv)
    private val rightTv: TextView = view.findViewById(R.id.bracelet_setting_right_tv)
    private val gapView: View = view.findViewById(R.id.bracelet_setting_gap)
    private val lineView: View = view.findViewById(R.id.bracelet_setting_line)

    fun bind(item: WristSettingItem) {
        iconIv.setImageResource(item.imageRes)
        nameTv.setText(item.nameRes)
        rightTv.text = item.rightStr
        rightTv.setTextColor(themeColor)
        gapView.visibility = if (item.groupStart) View.VISIBLE else View.GONE
        // INVISIBLE, not GONE, so the last row of a group keeps the divider's space and stays the
        // same height as the others.
        lineView.visibility = if (item.groupEnd) View.INVISIBLE else View.VISIBLE
        // The presenter learns which row was tapped only through the name resource id.
        itemView.setOnClickListener { presenter.onSettingClick(item.nameRes) }
    }
}
