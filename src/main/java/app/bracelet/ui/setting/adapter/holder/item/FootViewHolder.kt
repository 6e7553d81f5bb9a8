/*
 * Binds the closing row of the settings list; a tap asks the presenter to show the unbind
 * confirmation dialog.
 */
package app.bracelet.ui.setting.adapter.holder.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.wristband.client.wrist.setting.presenter.impl.BraceletSettingPresenterImpl

/**
 * 手环设置的最后一行: 解除绑定, 点击先确认
 */
class FootViewHolder(view: View, val presenter: BraceletSettingPresenterImpl) : RecyclerView.ViewHolder(view) {

    /**
     * The row carries no data, so binding only sets the click listener.
     */
    fun bind() {
        itemView.setOnClickListener { presenter.showCancelBindDialog() }
    }
}
