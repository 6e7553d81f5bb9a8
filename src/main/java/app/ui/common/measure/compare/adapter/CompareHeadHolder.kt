/*
 * Inflates the comparison header layout once, keeps its four text views, and fills them from a
 * CompareHeadModel on each bind.
 */
package app.ui.common.measure.compare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.main.common.util.time.date.DateUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder
import com.dravanex.brabelix.R
import com.torravel.foreign.measure.model.CompareHeadModel

/**
 * 对比列表的头部: 相隔天数, 体重变化, 体脂(或BMI)变化, 两次测量的时间(较早 -> 较新)
 */
class CompareHeadHolder(context: Context) : BaseHolder<CompareHeadModel>() {

    lateinit var daysTv: TextView
    lateinit var weightTv: TextView
    lateinit var bodyFatTv: TextView
    lateinit var timeTv: TextView

    override fun onCreateView(context: Context): View {
        // The layout is inflated without a parent, so the layout params of the root element in the
        // XML are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.item_compare_head, null)
        daysTv = view.findViewById(R.id.compare_head_days)
        weightTv = view.findViewById(R.id.compare_head_weight)
        bodyFatTv = view.findViewById(R.id.compare_head_body_fat)
        timeTv = view.findViewById(R.id.compare_head_time)
        return view
    }

    override fun initData(data: CompareHeadModel, index: Int) {
        // For example, title Interval, days 3 and unit days give "Interval 3 days". The weight and
        // body fat lines place the value and unit together with no space, after the trend and a
        // space.
        daysTv.text = "${data.timeTitle} ${data.days} ${data.dayUnit}"
        weightTv.text = "${data.weightTrend} ${data.weightValue}${data.weightUnit}"
        bodyFatTv.text = "${data.bodyFatTrend} ${data.bodyFatValue}${data.bodyFatUnit}"
        timeTv.text = "${DateUtils.formatDateTime(data.vsMeasureTime)} -> ${DateUtils.formatDateTime(data.measureTime)}"
    }
}
