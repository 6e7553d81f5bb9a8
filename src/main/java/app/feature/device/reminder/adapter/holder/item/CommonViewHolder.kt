/*
 * Binds one reminder row (icon, name, switch) and sends its two inputs outward: switch toggles go
 * to the lambda set with setOnCheckedChange, and row taps go to the OnSmsClickListener, but only
 * for the SMS row. Both handlers are installed once in init and read the name field, which bind
 * replaces, so a recycled holder reports the row it currently shows.
 */
package app.feature.device.reminder.adapter.holder.item

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.module.wrist.reminder.contract.presenter.IntelligentReminderPresenter
import com.dravanex.brabelix.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.SocialItem

/**
 * 智能提醒的一行应用: 图标, 名称, 开关; 一组的第一行上方留空, 最后一行下方画分隔线
 */
class CommonViewHolder(view: View, val themeColor: Int, val presenter: IntelligentReminderPresenter) :
    RecyclerView.ViewHolder(view) {

    // 短信一行点击时回调
    interface OnSmsClickListener {
        fun onSmsClick()
    }

    val switchView: SwitchButton = view.findViewById(R.id.smart_reminder_switch)
    private val iconIv: ImageView = view.findViewById(R.id.smart_reminder_icon)
    private val nameTv: TextView = view.findViewById(R.id.smart_reminder_name)
    private val gapView: View = view.findViewById(R.id.smart_reminder_gap)
    private val lineView: View = view.findViewById(R.id.smart_reminder_line)
    private var listener: OnSmsClickListener? = null
    private var onCheckedChange: ((String, Boolean) -> Unit)? = null
    /**
     * Empty until the first bind, so a tap or toggle before then reports an empty name.
     */
    private var name = ""

    init {
        switchView.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                onCheckedChange?.invoke(name, checked)
            }

            override fun onItemCheckedChanged(position: Int, checked: Boolean) {
            }
        })
        itemView.setOnClickListener {
            // The SMS row is found by comparing the bound display name with presenter.sms; taps on
            // any other row do nothing.
            if (name == presenter.sms) listener?.onSmsClick()
        }
    }

    fun setListener(listener: OnSmsClickListener) {
        this.listener = listener
    }

    fun setOnCheckedChange(block: (String, Boolean) -> Unit) {
        onCheckedChange = block
    }

    fun bind(item: SocialItem, context: Context) {
        name = item.name
        iconIv.setImageDrawable(context.getDrawable(item.icon))
        nameTv.text = item.name
        switchView.setThemeColor(themeColor)
        switchView.isChecked = item.checked
        // GONE rather than INVISIBLE, so rows without these flags take up no space for the gap or
        // the line.
        gapView.visibility = if (item.isConnected) View.VISIBLE else View.GONE
        lineView.visibility = if (item.isSeparationLine) View.VISIBLE else View.GONE
    }
}
