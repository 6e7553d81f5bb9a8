/*
 * Shows a mixed alarm list in which each element's class decides its row type. A String is a
 * description row, an AlarmClockBean an alarm row, and anything else the add row. Alarm rows live
 * inside a SwipeItemLayout. Toggles, content taps and add-row taps go to the presenter, and the
 * delete button goes through the shared swipe listener. updateList refills the same list object
 * passed to the constructor.
 */
package app.common.main.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.main.ui.widget.swipe.SwipeItemLayout
import app.common.main.ui.widget.swipe.SwipeOnItemListener
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo.AlarmClockPresenter
import com.dravanex.brabelix.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.AlarmClockBean
import java.util.Locale

/**
 * 闹钟列表: 字符串是顶部说明, AlarmClockBean 是一个闹钟(点开编辑, 开关, 左滑删除), 其它(Float)是"添加闹钟"
 */
class AlarmClockAdapter(val context: Context, val list: ArrayList<Any>, val themeColor: Int,
                        val presenter: AlarmClockPresenter, val swipeOnItemListener: SwipeOnItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_DESC = 0
        private const val TYPE_ALARM = 1
        private const val TYPE_ADD = 2
    }

    fun updateList(tempList: ArrayList<Any>) {
        // The constructor's list is cleared and refilled, not replaced, so any other holder of
        // that list sees the new contents.
        list.clear()
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    /**
     * Only the element's class is checked: a Float placeholder, or any other non-String, non-bean
     * value, maps to TYPE_ADD.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is String -> TYPE_DESC
        is AlarmClockBean -> TYPE_ALARM
        else -> TYPE_ADD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The description and add rows both use TextHolder, so both layouts need an
        // item_alarm_text_tv.
        return when (viewType) {
            TYPE_DESC -> TextHolder(inflater.inflate(R.layout.item_alarm_clock_desc, parent, false))
            TYPE_ALARM -> AlarmHolder(inflater.inflate(R.layout.item_alarm_clock, parent, false))
            else -> TextHolder(inflater.inflate(R.layout.item_alarm_clock_add, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // Both checks are needed, since the holder type and the element class come from separate
        // calls.
        if (holder is AlarmHolder && item is AlarmClockBean) {
            holder.bind(item)
        } else if (holder is TextHolder) {
            if (item is String) {
                holder.textTv.text = item
            } else {
                // The add row keeps the text from its layout and only takes the theme color; a tap
                // calls presenter.refresh.
                holder.textTv.setTextColor(themeColor)
                holder.itemView.setOnClickListener { presenter.refresh() }
            }
        }
    }

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textTv: TextView = itemView.findViewById(R.id.item_alarm_text_tv)
    }

    inner class AlarmHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The alarm layout's root must be a SwipeItemLayout, or this cast throws.
         */
        private val swipeLayout = itemView as SwipeItemLayout
        private val timeTv: TextView = itemView.findViewById(R.id.item_alarm_time_tv)
        private val titleTv: TextView = itemView.findViewById(R.id.item_alarm_title_tv)
        private val switchBtn: SwitchButton = itemView.findViewById(R.id.item_alarm_switch)
        private val deleteTv: TextView = itemView.findViewById(R.id.item_alarm_delete_tv)

        fun bind(data: AlarmClockBean) {
            // 删除时按 tag 找到闹钟 id
            swipeLayout.tag = data.id
            // A recycled row may have been left scrolled open, so each bind closes it.
            swipeLayout.close()
            // Two-digit hour and minute in a fixed locale: hour 7 and minute 5 show as 07:05 in
            // Latin digits.
            timeTv.text = String.format(Locale.US, "%02d:%02d", data.hour, data.minute)
            titleTv.text = data.title
            switchBtn.setThemeColor(themeColor)
            switchBtn.setChecked(data.enabled)
            // Each bind replaces the listener, so toggles report this row's bean and the new
            // state.
            switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onCheckedChanged(checked: Boolean) {
                    presenter.updateAlarmClock(data, checked)
                }

                override fun onItemCheckedChanged(position: Int, checked: Boolean) {}
            })
            // Only the content area opens the editor, which leaves the delete menu's own click
            // apart.
            itemView.findViewById<View>(R.id.item_alarm_content).setOnClickListener { presenter.saveAlarmClock(data) }
            // Passes the row layout and notice type 0 to the swipe listener, which hands both to
            // its callback unchanged.
            deleteTv.setOnClickListener { swipeOnItemListener.delete(swipeLayout, 0) }
        }
    }
}
