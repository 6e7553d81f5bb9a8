/*
 * Renders one row of a baby measurement history list: the date plus up to three labelled values
 * for weight, height and head measurement. createView must run before bind, because bind writes
 * into the text views that createView looks up and stores in lateinit fields. Each bind hides all
 * six key/value views, collects the non-zero measurements in the fixed order weight, height, head,
 * and fills the view pairs left to right. Weight text depends on the current unit setting, while
 * height and head values go through MeasureWidget's unit text and formatting.
 */
package app.feature.shared.baby.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.feature.shared.base.BaseHolder
import app.feature.shared.unit.UnitUtil
import app.feature.shared.unit.ble.BleCase
import app.feature.shared.utils.format.date.DateUtil
import app.feature.shared.utils.format.weight.WeightConverter
import com.torravel.foreign.measure.model.BabyMeasureData
import com.torravel.foreign.measure.widget.MeasureWidget
import com.dravanex.brabelix.R
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils

class BabyHistoryDataHolder(val themeColor: Int) : BaseHolder<BabyMeasureData>() {
    val bleCase: BleCase by lazy { BleCase() }
    /**
     * Set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: BabyMeasureData
    var index: Int = 0
    lateinit var dateTv: TextView
    lateinit var leftKeyTv: TextView
    lateinit var midKeyTv: TextView
    lateinit var rightKeyTv: TextView
    lateinit var leftValueTv: TextView
    lateinit var midValueTv: TextView
    lateinit var rightValueTv: TextView
    override fun createView(context: Context): View {
        var itemView = LayoutInflater.from(context).inflate(R.layout.item_baby_history_measure_data, null)
        dateTv = itemView.findViewById(R.id.dateTv)
        leftKeyTv = itemView.findViewById(R.id.left_key_tv)
        midKeyTv = itemView.findViewById(R.id.mid_key_tv)
        rightKeyTv = itemView.findViewById(R.id.right_key_tv)
        leftValueTv = itemView.findViewById(R.id.left_value_tv)
        midValueTv = itemView.findViewById(R.id.mid_value_tv)
        rightValueTv = itemView.findViewById(R.id.right_value_tv)
        return itemView
    }

    override fun bind(data: BabyMeasureData, position: Int) {
        // The holder is reused across records, so a row that showed three values and is then bound
        // to a record with one would otherwise keep the stale views visible.
        leftKeyTv.visibility = View.GONE
        midKeyTv.visibility = View.GONE
        rightKeyTv.visibility = View.GONE
        leftValueTv.visibility = View.GONE
        midValueTv.visibility = View.GONE
        rightValueTv.visibility = View.GONE
        this.data = data
        this.index = position
        dateTv.text = DateUtil.formatDate(data.date, DateUtil.DATE_FORMAT)
        // These resource labels are both the displayed key text and the values the when below
        // matches on, so a key routes to the weight or head branch only when it equals that
        // label's text.
        var weightStr = context.getString(R.string.weight)
        var heightStr = context.getString(R.string.baby_height)
        var headLineStr = context.getString(R.string.baby_headline)
        val measureBabyDateModel = data.measureModel()
        val measureList = ArrayList<HashMap<String, Float>>()
        var keyViews = ArrayList<TextView>()
        var valueViews = ArrayList<TextView>()
        keyViews.add(leftKeyTv)
        keyViews.add(midKeyTv)
        keyViews.add(rightKeyTv)
        valueViews.add(leftValueTv)
        valueViews.add(midValueTv)
        valueViews.add(rightValueTv)
        // A zero value counts as "not measured" and gets no slot; a record with every value zero
        // shows only its date.
        if (measureBabyDateModel.weight() != 0f) {
            var map = HashMap<String, Float>()
            map.put(weightStr, measureBabyDateModel.weight())
            measureList.add(map)
        }
        if (measureBabyDateModel.height() != 0f) {
            var map = HashMap<String, Float>()
            map.put(heightStr, measureBabyDateModel.height())
            measureList.add(map)
        }
        if (measureBabyDateModel.headline() != 0f) {
            var map = HashMap<String, Float>()
            map.put(headLineStr, measureBabyDateModel.headline())
            measureList.add(map)
        }
        // Each non-zero measurement fills the next key/value pair of views, left to right
        var index = 0
        measureList.forEach { v ->
            var keyView = keyViews[index]
            var valueView = valueViews[index]
            // Each map holds exactly one entry, so this inner loop runs once per measurement.
            v.forEach {
                var key = it.key
                var valueFloat = it.value
                keyView.visibility = View.VISIBLE
                keyView.text = key
                valueView.visibility = View.VISIBLE
                when (key) {
                    weightStr -> {
                        var weightFormatStr = UnitUtil.formatWeight(context, valueFloat)
                        var unitName = UnitUtil.getUnitName(context)
                        // Stone-and-pound mode builds text such as values[0] + "st" + values[1] +
                        // "lb". The local weightStr here shadows the outer label only inside this
                        // block, after the when has already matched.
                        if (UnitUtil.isStAndLb()) {
                            var values = WeightConverter.splitStLb(valueFloat)
                            var weightStr = values[0] + "st" + values[1] + "lb"
                            val spanValue = QNSpanUtils.brabelixOmegafitoOoO(weightStr, arrayOf("st", "lb"), context.resources.getColor(R.color.color_2a2e31), 10)
                            valueView.setText(spanValue)
                        } else {
                            if (UnitUtil.isDefaultUnit()) {
                                // In the default unit, the weight is converted with toTargetUnit
                                // and rounded to 2 decimals. The weightFormatStr computed above is
                                // used only in the non-default branch that follows.
                                val spanValue = QNSpanUtils.brabelixO00o0ooo(WeightConverter.roundTo(WeightConverter.toTargetUnit(valueFloat), 2).toString(), unitName, 20, 12)
                                valueView.setText(spanValue)
                            } else {
                                val spanValue = QNSpanUtils.brabelixO00o0ooo(weightFormatStr, unitName, 24, 10)
                                valueView.setText(spanValue)
                            }
                        }
                    }
                    headLineStr -> {
                        val unitName = MeasureWidget.unitText()
                        val formatValue = MeasureWidget.formatValue(valueFloat)
                        val spanValue = QNSpanUtils.brabelixO00o0ooo(formatValue.toString(), unitName, 24, 10)
                        valueView.setText(spanValue)
                    }
                    else -> {
                        val unitName = MeasureWidget.unitText()
                        val formatValue = MeasureWidget.formatValue(valueFloat)
                        val spanValue = QNSpanUtils.brabelixO00o0ooo(formatValue.toString(), unitName, 24, 10)
                        valueView.setText(spanValue)
                    }
                }
            }
            index++
        }
    }

    /**
     * Nothing is released when a row is recycled; bind resets every view it changes on the next
     * use.
     */
    override fun onRecycled(data: BabyMeasureData, position: Int) {
    }
}
