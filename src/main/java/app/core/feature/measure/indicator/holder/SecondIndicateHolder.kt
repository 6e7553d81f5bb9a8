/*
 * Binds one indicator item into a row of the measurement indicator grid. onCreateView inflates the
 * row and caches its child views in the lateinit fields, so it must run before initData, which
 * reads them. initData derives the value text and its color, the comparison description, the
 * rounded mark badge and the divider and arrow state from the item's level, validity, diff and
 * expanded flag. performClick hands selection back to the shared IndicateGridLayoutManager, which
 * also supplies the item count used for the divider.
 */
package app.core.feature.measure.indicator.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseItemHolder
import sdk.ble.common.utils.LogUtils
import app.core.common.util.helper.text.StringUtils as StringFormatUtils
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.main.feature.model.item.IndicateItem as IndicatorData
import app.core.base.unit.UnitUtils as MeasureFormatter
import app.core.common.util.UIUtils as MeasureViewUtils
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding

class SecondIndicateHolder(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : BaseItemHolder<IndicatorData>() {
    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var desTV: TextView
    lateinit var markTv: TextView
    lateinit var icon: ImageView
    lateinit var arrow: ImageView
    lateinit var line: View

    override fun onCreateView(context: Context): View {
        // Inflated with a null parent, so layout params come from the XML and are later cast to
        // RelativeLayout.LayoutParams in initData.
        val view = LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item, null)
        nameTv = view.findViewById(R.id.item_second_measure_name)
        valueTv = view.findViewById(R.id.item_second_measure_value)
        desTV = view.findViewById(R.id.item_second_measure_des)
        markTv = view.findViewById(R.id.item_second_measure_mark)
        icon = view.findViewById(R.id.item_second_measure_icon)
        arrow = view.findViewById(R.id.item_second_measure_arrow)
        line = view.findViewById(R.id.item_second_measure_line)
        return view
    }

    override fun initData(data: IndicatorData, index: Int) {
        // A color of 0 on the item means none was set, so the theme color is used for the text and
        // the mark badge.
        val color = if (data.color != 0) data.color else MeasureViewUtils.getThemeColor(context)
        var value = "--"
        var unit = ""
        val gravity: Int
        var valueColor = color
        if (data.isValid) {
            // For levels 2 and 3, a value of exactly 0 keeps the "--" placeholder and switches to
            // the theme color instead of showing a number.
            if ((data.level == 2 || data.level == 3) && data.value == 0.0f) {
                valueColor = MeasureViewUtils.getThemeColor(context)
            } else {
                if (data.level == 0) { // 等级
                    // Level 0 shows a body-shape name chosen by truncating the value, so 2.7
                    // selects index 2; a value outside the name list throws.
                    value = BodyShapeCalc.loadBodyShapeNames(context)[data.value.toInt()]
                } else {
                    unit = MeasureFormatter.normalizeUnit(data.unit, context)
                    // valueType 1 truncates toward zero, so 65.8 shows as "65"; other types go
                    // through the unit-aware formatter.
                    value = if (data.valueType == 1) { // 去掉后边的小数点
                        "${data.value.toInt()}"
                    } else {
                        MeasureFormatter.formatForDisplay(data.value, unit, data.level, context)
                    }
                }
            }
        } else {
            valueColor = MeasureViewUtils.getThemeColor(context)
        }
        if (data.level == 0) { // 等级
            nameTv.topPadding = context.dip(3)
            gravity = 17
        } else {
            nameTv.topPadding = 0
            gravity = 18
        }
        // When the unit matches the system_weight_stlb string, no unit suffix is passed to
        // setValueText.
        if (unit == context.getString(R.string.system_weight_stlb)) {
            MeasureViewUtils.setValueText(valueTv, value, gravity, valueColor, "", 10)
        } else {
            MeasureViewUtils.setValueText(valueTv, value, gravity, valueColor, unit, 10)
        }

        nameTv.text = data.name
        icon.setImageResource(data.iconRes)
        // This divider choice is provisional: the isExpanded block at the end of initData always
        // sets line visibility again.
        if (index == gridLayoutManager.items.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }

        // Level 13 uses the age-specific older or younger wording; every other level uses the
        // generic more or less wording.
        val compareText = if (data.isAbove) {
            if (data.level == 13) {
                context.resources.getString(R.string.measure_compareAge_old)
            } else {
                context.resources.getString(R.string.measure_compare_more)
            }
        } else {
            if (data.level == 13) {
                context.resources.getString(R.string.measure_compareAge_young)
            } else {
                context.resources.getString(R.string.measure_compare_less)
            }
        }

        // Assumes the name view sits in a RelativeLayout; any other parent makes this cast throw.
        val params = nameTv.layoutParams as RelativeLayout.LayoutParams
        if (FeatureFlags.isDescriptionEnabled()) {
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
            desTV.visibility = View.VISIBLE
            desTV.text = StringFormatUtils.formatString(compareText, data.formatCompareValue(data.diff, this.context))
            LogUtils.logInfo("SecondIndicateAdapter", data.name + ";" + data.diff)
            // The description is set before this check, but a diff of exactly 0 still hides it.
            if (data.diff == 0f) {
                desTV.visibility = View.GONE
            } else {
                desTV.visibility = View.VISIBLE
            }
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            // INVISIBLE keeps the description's space in the row, while the name is centered
            // vertically.
            desTV.visibility = View.INVISIBLE
        }
        nameTv.layoutParams = params

        markTv.setTextColor(color)
        // A new outlined drawable is built on every bind, so its stroke follows the item color and
        // no drawable is shared between rows.
        val shape = GradientDrawable()
        shape.cornerRadius = context.dip(13).toFloat()
        shape.setStroke(context.dip(1), color)
        markTv.background = shape
        if (data.level == 0) {
            // Level 0 picks the badge name by levelIndex, separately from the value index used for
            // the main text.
            markTv.text = BodyShapeCalc.loadBodyShapeNames(this.context)[data.levelIndex]
        } else {
            markTv.text = data.markText
        }

        // An expanded row hides its divider and selects the arrow; a collapsed row shows both,
        // which overrides the earlier index-based choice.
        if (data.isExpanded) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }

    }

    override fun performClick(data: IndicatorData, position: Int) {
        // Only items with status 0 that are not locked can be selected; other clicks are ignored.
        if (data.status == 0 && data.isLocked.not()) {
            gridLayoutManager.selectItem(data)
        }
    }
}
