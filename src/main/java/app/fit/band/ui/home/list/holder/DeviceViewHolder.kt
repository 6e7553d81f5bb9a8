/*
 * Binds one home-list row, either a health metric or the band itself, choosing behaviour by
 * comparing the item's display name with localized strings. Metric rows show formatted content and
 * a last-update time. The band row instead shows connection state and, when connected, a battery
 * percentage and a level icon. The click handler on the row's root forwards the item name and
 * connection flag to the presenter, except for a metric row without content, which only shows a
 * toast.
 */
package app.fit.band.ui.home.list.holder

import common.core.util.ui.toast.ToastMaker
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.wrist.bean.WristItemBean as DeviceItem
import com.dravanex.brabelix.R

import java.util.Date

import app.scale.client.core.measure.repository.DeviceRepository
import app.main.common.util.time.date.DateUtils
import app.module.wrist.ui.mvp.bracelet.presenter.BraceletPresenter as HomePresenter
import app.main.widget.chart.ChartHelper as SpanUtils

class DeviceViewHolder (val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val itemLogoIv = itemView.findViewById<ImageView>(R.id.item_logo_iv)
    private val itemDescTv = itemView.findViewById<TextView>(R.id.item_desc_tv)
    private val itemStateTv = itemView.findViewById<TextView>(R.id.item_state_tv)
    private val itemContentTv = itemView.findViewById<TextView>(R.id.item_content_tv)
    private val itemBatteryLl = itemView.findViewById<LinearLayout>(R.id.item_battery_ll)
    private val itemBatteryTv = itemView.findViewById<TextView>(R.id.item_battery_tv)
    private val itemBatteryIv = itemView.findViewById<ImageView>(R.id.item_battery_iv)
    private val itemDivider = itemView.findViewById<View>(R.id.item_divider)
    private val root = itemView.findViewById<RelativeLayout>(R.id.root)

    //绑定设备
    private val deviceRepository = DeviceRepository()

    /**
     * Only the heart-rate and sleep names set the content text; any other name leaves whatever
     * text the view already held.
     */
    fun bind(data: DeviceItem, presenter: HomePresenter, isConnect: Boolean, themeColor: Int) {
        itemLogoIv.setImageBitmap(data.logo)
        itemDescTv.text = data.name
        itemContentTv.setTextColor(themeColor)
        val unmeasurement = context.getString(R.string.no_data_for_now)
        if (data.name == context.resources.getString(R.string.heartRate)) {
            if (TextUtils.isEmpty(data.content)) {
                itemContentTv.text = unmeasurement
            } else {
                // Content is passed as-is with the heart-rate unit, so it is expected to be the
                // already formatted value.
                val spannableText = SpanUtils.formatValueWithUnit(data.content, context.getString(R.string.heartRateUnit))
                itemContentTv.text = spannableText
            }
        } else if (data.name == context.resources.getString(R.string.sleep)) {
            if (TextUtils.isEmpty(data.content)) {
                itemContentTv.text = unmeasurement
            } else {
                var sleepTime = data.content
                // Splits the sleep duration into hours and minutes
                val time = DateUtils.splitHourMinute(sleepTime.toInt())
                // The first split element is shown with the hour unit, and the second is appended
                // after it with the minute unit.
                itemContentTv.text = SpanUtils.formatValueWithUnit(time.get(0), context.getString(R.string.hour_small))
                itemContentTv.append(SpanUtils.formatValueWithUnit(time.get(1), context.getString(R.string.minute)))
            }
        }
        if (data.name != context.resources.getString(R.string.wisdom_bracelet)) {
            itemBatteryLl.visibility = View.GONE
            itemContentTv.visibility = View.VISIBLE
            // A zero time means no record, so the state text is cleared rather than formatted as
            // the epoch.
            if (data.time == 0L) {
                itemStateTv.text = ""
            } else {
                // Timestamps shorter than 13 digits are in seconds; convert to milliseconds
                if (data.time.toString().length < 13) {
                    // The converted value is written back into the item, so a later bind of the
                    // same item sees 13 digits and does not multiply again; for example 1700000000
                    // becomes 1700000000000.
                    data.time = data.time * 1000
                }
                itemStateTv.text = DateUtils.formatDate(Date(data.time))
            }
        } else {
            itemBatteryLl.visibility = View.VISIBLE
            itemContentTv.visibility = View.GONE
            // When disconnected, both battery views are hidden and no percentage is shown.
            if (!isConnect) {
                itemBatteryTv.visibility = View.GONE
                itemBatteryIv.visibility = View.GONE
                // A missing bound band shows "no bind" rather than "unconnected".
                if (deviceRepository.getCurrentWrist() == null)
                    // Which message appears depends only on whether the repository reports a
                    // current wrist.
                    itemStateTv.text = context.resources.getText(R.string.noBindDevice)
                else itemStateTv.text = context.resources.getText(R.string.unconnectedDevice)
            } else {
                itemStateTv.text = context.resources.getText(R.string.measurefragment_connected)
                itemBatteryTv.visibility = View.VISIBLE
                itemBatteryIv.visibility = View.VISIBLE
                val percent = data.battery
                itemBatteryTv.text = percent.toString() + "%"
                // The battery icon is chosen by range: 80 gives full, 60 standard and 30 center.
                // Anything at or below 25, negative or above 100 falls to the low icon.
                itemBatteryIv.background = if (percent in 76..100) {
                    context.resources.getDrawable(com.dravanex.brabelix.R.drawable.battery_full_grey)
                } else if (percent in 51..75) {
                        context.resources.getDrawable(com.dravanex.brabelix.R.drawable.battery_standard_grey)
                    } else if (percent in 26..50) {
                        context.resources.getDrawable(com.dravanex.brabelix.R.drawable.battery_center_grey)
                    } else {
                        context.resources.getDrawable(com.dravanex.brabelix.R.drawable.battery_low_grey)
                    }

            }
        }
        // INVISIBLE keeps the divider's space, so the last row keeps the same height as the
        // others.
        itemDivider.visibility = if (data.isLast) View.INVISIBLE else View.VISIBLE
        root.setOnClickListener {
            // The band row always forwards clicks, while metric rows forward only when they have
            // content.
            if (data.name != context.resources.getString(R.string.wisdom_bracelet)) {
                if(TextUtils.isEmpty(data.content)){
                    ToastMaker.show(context,unmeasurement)
                }else{
                    presenter.onItemClick(data.name,isConnect)
                }
            } else {
                presenter.onItemClick(data.name,isConnect)
            }
        }
    }
}
