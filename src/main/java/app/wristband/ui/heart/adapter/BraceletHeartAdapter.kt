/*
 * Shows heart rate rows from a list it shares with its creator, since refresh clears and refills
 * that same list object. Each row layout holds both a title text and a day block, and bind shows
 * exactly one of them, picked by isTitle. For day rows, bind chooses between a no-data text and
 * the formatted range and average.
 */
package app.wristband.ui.heart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

/**
 * 心率列表: 标题行显示一周的日期范围, 其余每天一行(最低-最高, 平均); 没有日期的行是"今天无数据"
 */
class BraceletHeartAdapter(val context: Context, val list: ArrayList<WristHistoryDataResult.BraceletHeartData>) :
    RecyclerView.Adapter<BraceletHeartAdapter.HeartViewHolder>() {

    fun refresh(dataList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        // dataList must not be this adapter's own list, since clearing first would leave nothing
        // to copy.
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartViewHolder {
        return HeartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bracelet_heart, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: HeartViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class HeartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.item_heart_title_tv)
        val dayLl: View = itemView.findViewById(R.id.item_heart_day_ll)
        val dayTv: TextView = itemView.findViewById(R.id.item_heart_day_tv)
        val rangeTv: TextView = itemView.findViewById(R.id.item_heart_range_tv)
        val avgTv: TextView = itemView.findViewById(R.id.item_heart_avg_tv)

        fun bind(data: WristHistoryDataResult.BraceletHeartData) {
            titleTv.visibility = if (data.isTitle) View.VISIBLE else View.GONE
            dayLl.visibility = if (data.isTitle) View.GONE else View.VISIBLE
            if (data.isTitle) {
                titleTv.text = data.dayStr
            } else if (data.dayStr.isEmpty()) {
                dayTv.text = context.getString(R.string.today)
                rangeTv.text = context.getString(R.string.wrist_no_data)
                // Cleared because a recycled holder could still show an earlier row's average.
                avgTv.text = ""
            } else {
                dayTv.text = data.dayStr
                // The string resource receives min and then max, so 58 and 92 fill its first and
                // second placeholders in that order.
                rangeTv.text = context.getString(R.string.wrist_heart_range, data.minHeartRate, data.maxHeartRate)
                avgTv.text = context.getString(R.string.wrist_heart_avg, data.avgHeartRate)
            }
        }
    }
}
