/*
 * Binds an IndicateItem into a grid cell that shows a name, an icon, a formatted value, a divider
 * and an expand arrow. onCreateView inflates the layout and caches its views in the lateinit
 * fields, so it must run before initData. initData picks the value text, unit and color from the
 * item's type and state. performClick passes selectable items to the shared grid layout manager,
 * whose items list also feeds the divider check.
 */
package app.main.feature.measure.view.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding
import app.main.feature.model.item.IndicateItem
import app.core.feature.report.items.BodyShapeReportItem
import app.core.base.unit.UnitUtils
import app.core.common.util.UIUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder

class FirstMeasureIndicateHolder(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : BaseHolder<IndicateItem>() {

    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var line: View
    lateinit var arrow: ImageView

    override fun onCreateView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)
        nameTv = view.findViewById(R.id.item_first_measure_name)
        valueTv = view.findViewById(R.id.item_first_measure_value)
        icon = view.findViewById(R.id.item_first_measure_icon)
        arrow = view.findViewById(R.id.item_first_measure_arrow)
        line = view.findViewById(R.id.item_first_measure_line)
        return view
    }

    override fun initData(data: IndicateItem, index: Int) {

        // A color of 0 means none was set, so the theme color is used instead.
        val color = if (data.color != 0) data.color else UIUtils.getThemeColor(context)
        var valueColor = color
        var unit = ""
        // This "--" placeholder stays when the item has no value, or when a type 2 or 3 value is
        // zero.
        var valText = "--"
        if (data.hasValue){
            // a zero value of type 2 or 3 has no reading and is shown in the default color
            if ((data.type == 2 || data.type == 3) && data.value == 0f){
                valueColor = UIUtils.getThemeColor(context)
            }else if(data.type == 0){
                // For type 0 the value is an index into the body shape names, so 2.0 picks the
                // third name; it must fall within that list.
                valText = BodyShapeReportItem.loadBodyShapeNames(context)[data.value.toInt()]
            }else{
                unit = UnitUtils.normalizeUnit(data.unit, context)
                // formatType 1 truncates rather than rounds, so 72.6 shows as "72".
                valText = if (data.formatType == 1){
                    "${data.value.toInt()}"
                }else{
                    UnitUtils.formatForDisplay(data.value, unit, data.type, context)
                }
            }
        }else{
            valueColor = UIUtils.getThemeColor(context)
        }
        // Type 0 uses text size 17 and gives the name 3dp of top padding; every other type uses 18
        // with no padding.
        val unitSize = if (data.type == 0){
            nameTv.topPadding = context.dip(3)
            17
        }else{
            nameTv.topPadding = 0
            18
        }
        // the stone-pound unit is not appended after the value
        if(unit == context.getString(R.string.system_weight_stlb)){
            UIUtils.setValueText(valueTv, valText, unitSize, valueColor, "", 10)
        }else{
            UIUtils.setValueText(valueTv, valText, unitSize, valueColor, unit, 10)
        }
        nameTv.text = data.name
        icon.setImageResource(data.iconRes)

        if (index == gridLayoutManager.items.size){
            //最后一个
            line.visibility = View.GONE
        }else{
            line.visibility = View.VISIBLE
        }

        // The expanded state sets the divider's final visibility and selects the arrow; collapsed
        // items show the divider.
        if (data.isExpanded){
            line.visibility = View.GONE
            arrow.isSelected = true
        }else{
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }

    }

    override fun performClick(data: IndicateItem, index: Int) {
        // Only items with status 0 that are not locked react to a click; any other click is
        // ignored.
        if (data.status == 0 && !data.isLocked){
            gridLayoutManager.selectItem(data)
        }
    }
}
