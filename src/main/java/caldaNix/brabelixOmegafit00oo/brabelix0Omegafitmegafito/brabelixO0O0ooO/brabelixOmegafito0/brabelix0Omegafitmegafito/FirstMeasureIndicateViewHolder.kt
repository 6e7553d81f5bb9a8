/*
 * Renders one indicator cell in the first-measurement report grid and forwards taps to the grid's
 * layout manager. onCreateView inflates the layout and stores the child views in the lateinit
 * fields, so it must run before initData, which reads them. initData works out the value text,
 * unit and color from the item through a chain of overrides, then sets the name, icon, divider and
 * arrow state. performClick passes the item to the layout manager for selection.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as StepItemViewHolder
import app.core.base.unit.UnitUtils as MeasureValueFormatter
import app.main.feature.model.item.IndicateItem as ReportItem
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.core.common.util.UIUtils as ValueTextHelper
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding

/**
 * 第一次测量，指标查看 的item
 */
class FirstMeasureIndicateViewHolder(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : StepItemViewHolder<ReportItem>() {

    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var line: View
    lateinit var arrow: ImageView

    override fun onCreateView(context: Context): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)

        nameTv = rootView.findViewById(R.id.item_first_measure_name)
        valueTv = rootView.findViewById(R.id.item_first_measure_value)
        icon = rootView.findViewById(R.id.item_first_measure_icon)
        arrow = rootView.findViewById(R.id.item_first_measure_arrow)
        line = rootView.findViewById(R.id.item_first_measure_line)
        return rootView
    }

    override fun initData(data: ReportItem, index: Int) {
        // Starts from the item's own color, falling back to the theme color when it is 0; later
        // steps may still replace it.
        var color = when {
            data.color != 0 -> data.color
            else -> ValueTextHelper.getThemeColor(context)
        }

        // These defaults stay in place for items without a value, which show "--" with no unit.
        var unitText = ""
        var valueText = "--"
        if (data.hasValue) {
            when {
                //levelType为2、3且无值时，保持"--"
                (data.type == 2 || data.type == 3) && data.value == 0.0f -> {
                }
                data.type == 0 -> { //level,展示level文字
                    // For type 0 the value is an index into the body shape names, truncated toward
                    // zero; for example, 2.0 or 2.7 both show the third name.
                    valueText = BodyShapeCalc.loadBodyShapeNames(context)[data.value.toInt()]
                }
                else -> {
                    unitText = MeasureValueFormatter.normalizeUnit(data.unit, context)
                    // formatType 1 truncates to an integer, so 72.6 shows "72"; any other format
                    // passes value, unit and type to formatForDisplay.
                    if (data.formatType == 1) {
                        valueText = data.value.toInt().toString()
                    } else {
                        valueText = MeasureValueFormatter.formatForDisplay(data.value, unitText, data.type, context)
                    }
                }
            }
        } else {
            // Items without a value use the theme color even when data.color is set.
            color = ValueTextHelper.getThemeColor(context)
        }

        // Type 0 uses style 17 and adds a 3dp top padding to the name; every other type uses style
        // 18 with no padding.
        val style: Int
        if (data.type == 0) {
            style = 17
            nameTv.topPadding = context.dip(3)
        } else {
            style = 18
            nameTv.topPadding = 0
        }

        // The overrides run in order, so the locked color below wins over the black set here for
        // status 1.
        if (data.status == 1) {
            color = context.getResources().getColor(R.color.black) //黑色
        }

        if (data.isLocked) {
            arrow.visibility = View.INVISIBLE
            color = ContextCompat.getColor(context, R.color.color_FF88CC5A)
        } else {
            arrow.visibility = View.VISIBLE
        }

        // When the unit matches the system_weight_stlb string, an empty unit is passed so the
        // value text is shown alone.
        if (unitText.equals(context.getString(R.string.system_weight_stlb))) {
            ValueTextHelper.setValueText(valueTv, valueText, style, color, "", 10)
        } else {
            ValueTextHelper.setValueText(valueTv, valueText, style, color, unitText, 10)
        }

        //name
        nameTv.text = data.name
        //icon
        icon.setImageResource(data.iconRes)
        //line
        if (index == gridLayoutManager.items.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }

        // Expanded items hide the divider and mark the arrow selected; collapsed items show the
        // divider and an unselected arrow.
        if (data.isExpanded) { //选中
            line.visibility = View.GONE
            arrow.setSelected(true)
        } else {
            line.visibility = View.VISIBLE
            arrow.setSelected(false)
        }

        // This runs after the lock check, so status 1 hides the arrow even on unlocked items.
        if (data.status == 1) {
            arrow.visibility = View.INVISIBLE
        }
    }

    override fun performClick(data: ReportItem, index: Int) {
        // Only unlocked items with status 0 are passed on for selection; taps on any other item do
        // nothing.
        if (data.status == 0 && (!data.isLocked)) {
            gridLayoutManager.selectItem(data)
        }
    }
}
