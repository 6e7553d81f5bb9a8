/*
 * Shows the master reminder switch in the theme color and sends every change of it straight to
 * presenter.setIntelligentReminder.
 */
package app.feature.device.reminder.adapter.holder.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.module.wrist.reminder.contract.presenter.IntelligentReminderPresenter
import com.dravanex.brabelix.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton

/**
 * 智能提醒的总开关一行
 */
class MasterSwitchViewHolder(view: View, val themeColor: Int, val presenter: IntelligentReminderPresenter) :
    RecyclerView.ViewHolder(view) {

    private val switchView: SwitchButton = view.findViewById(R.id.smart_reminder_master_switch)

    init {
        switchView.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                presenter.setIntelligentReminder(checked)
            }

            override fun onItemCheckedChanged(position: Int, checked: Boolean) {
            }
        })
    }

    /**
     * Called on each rebind; the change listener set in init stays in place, so only the color and
     * the checked state are refreshed.
     */
    fun bind(checked: Boolean) {
        switchView.setThemeColor(themeColor)
        switchView.isChecked = checked
    }
}
