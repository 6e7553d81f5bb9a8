/*
 * Shows a mixed list in a RecyclerView: each WristItemData entry becomes a common row, and any
 * other entry becomes a master switch row bound as a Boolean. Toggling a common row reports its
 * name resource and new state to the presenter, then sets that row's switch. replaceList swaps the
 * contents of the shared list in place.
 */
package app.feature.device.reminder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.wrist.bean.SocialItem as WristItemData
import com.dravanex.brabelix.R
import app.core.module.wrist.reminder.contract.presenter.IntelligentReminderPresenter as SmartReminderPresenter
import app.feature.device.reminder.adapter.holder.item.CommonViewHolder
import app.feature.device.reminder.adapter.holder.item.MasterSwitchViewHolder

/**
 * The list passed in is kept and changed in place, so whoever holds that reference sees every
 * replacement.
 */
class SmartReminderAdapter(
    val context: Context, val list: ArrayList<Any>,
    val presenter: SmartReminderPresenter, val themeColor: Int,
    val onSmsClickListener: CommonViewHolder.OnSmsClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val MASTER_SWITCH_ITEM = 0
        val COMMON_ITEM = 1
    }

    fun replaceList(tempList: ArrayList<Any>) {
        // If tempList is this same list, clearing it first empties both, so no rows remain.
        list.clear()
        list.addAll(tempList)
        // Every row is rebound, because the old and new contents are not compared.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        when (holder) {
            is MasterSwitchViewHolder -> {
                // Any entry that is not WristItemData must be a Boolean, or this cast throws.
                holder.bind(bean as Boolean)
            }
            is CommonViewHolder -> {
                holder.setListener(onSmsClickListener)
                // The callback is set again on each bind because holders are recycled across
                // positions.
                holder.setOnCheckedChange { nameRes, checked ->
                    presenter.setChecked(nameRes, checked)
                    holder.switchView.isChecked = checked
                }
                holder.bind(bean as WristItemData, context = context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than MASTER_SWITCH_ITEM gets the common layout.
        return if (viewType == MASTER_SWITCH_ITEM) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_smart_reminder_master, parent, false)
            MasterSwitchViewHolder(view, themeColor, presenter)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_smart_reminder_common, parent, false)
            CommonViewHolder(view, themeColor, presenter)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // WristItemData rows are common items; any other entry is the master switch
    override fun getItemViewType(position: Int): Int {
        val bean = list[position]
        return when (bean) {
            is WristItemData -> COMMON_ITEM
            else -> MASTER_SWITCH_ITEM
        }
    }
}
