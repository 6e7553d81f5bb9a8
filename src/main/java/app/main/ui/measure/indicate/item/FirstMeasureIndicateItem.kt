/*
 * Fills one grid cell with an IndicateItemData entry: a name, an icon, a coloured value with its
 * unit, an arrow and a divider line. onCreateView must run before initData, because it inflates
 * the layout and sets the lateinit views and the saved default padding that initData uses.
 * initData formats the value by the entry's type code, then sets colour, padding and visibility.
 * performClick hands the entry to the grid layout manager's selectItem only when its status is 0
 * and it is not locked.
 */
package app.main.ui.measure.indicate.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.common.util.UIUtils as UiUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseAdapterItem
import app.core.base.unit.UnitUtils
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.main.feature.model.item.IndicateItem as IndicateItemData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R
import androidx.core.content.ContextCompat
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding

class FirstMeasureIndicateItem(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager) : BaseAdapterItem<IndicateItemData>() {

    lateinit var nameTv: TextView
    lateinit var valueTv: TextView
    lateinit var icon: ImageView
    lateinit var line: View
    lateinit var arrow: ImageView
    private var defaultNameTopPadding = 0

    override fun onCreateView(context: Context): View {
        var view = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)
        nameTv = view.findViewById(R.id.item_first_measure_name)
        // The padding is kept here so that initData can restore it after a type-0 entry has set a
        // 3dp top padding on the same view.
        defaultNameTopPadding = nameTv.paddingTop
        valueTv = view.findViewById(R.id.item_first_measure_value)
        icon = view.findViewById(R.id.item_first_measure_icon)
        arrow = view.findViewById(R.id.item_first_measure_arrow)
        line = view.findViewById(R.id.item_first_measure_line)
        return view
    }

    override fun initData(d: IndicateItemData, position: Int) {
        var valueStr = "--"
        var unitStr = ""
        // A color of 0 stands for no colour, so the theme colour is used instead; any other value
        // is used as the colour int.
        var resId = when (d.color) {
            0 -> UiUtils.getThemeColor(context)
            else -> d.color
        }
        when (d.hasValue) {
            true -> {
                // For types 2 and 3 a value of zero shows "--" rather than 0.
                if (d.type in listOf(2, 3) && d.value == 0f) valueStr = "--"
                else if (d.type == 0) {
                    // For type 0 the value is an index into the body shape names, truncated by
                    // toInt; for example, 2.0 shows the name at index 2.
                    valueStr = BodyShapeCalc.loadBodyShapeNames(context)[d.value.toInt()]
                } else {
                    unitStr = UnitUtils.normalizeUnit(d.unit, context)
                    // formatType 1 shows only the integer part, so 62.7 appears as "62".
                    valueStr = if (d.formatType == 1) "${d.value.toInt()}" else
                        UnitUtils.formatForDisplay(d.value, unitStr, d.type, context)
                }

            }
            // With no value the text stays "--" and is drawn in the theme colour.
            false -> resId = UiUtils.getThemeColor(context)
        }

        // text size of the value
        var textSize = if (d.type == 0) {
            nameTv.topPadding = context.dip(3)
            17
        } else {
            nameTv.topPadding = defaultNameTopPadding
            18
        }
        if (d.isLocked) {
            arrow.visibility = View.INVISIBLE
            // A locked entry replaces the colour chosen above. INVISIBLE hides the arrow but keeps
            // its space in the layout.
            resId = ContextCompat.getColor(context, R.color.color_FF88CC5A)
        } else {
            arrow.visibility = View.VISIBLE
        }
        // When the unit equals the system_weight_stlb string, the value is shown without a unit
        // suffix.
        if (unitStr == context.getString(R.string.system_weight_stlb)) {
            UiUtils.setValueText(valueTv, valueStr, textSize, resId, "", 10)
        } else {
            UiUtils.setValueText(valueTv, valueStr, textSize, resId, unitStr, 10)
        }

        nameTv.text = d.name
        icon.setImageResource(d.iconRes)
        if (position == gridLayoutManager.items.size) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
        // An expanded entry hides the divider and sets the arrow's selected state.
        if (d.isExpanded) {
            line.visibility = View.GONE
            arrow.isSelected = true
        } else {
            line.visibility = View.VISIBLE
            arrow.isSelected = false
        }
    }

    override fun performClick(d: IndicateItemData, position: Int) {
        // Entries with a non-zero status, and locked entries, ignore the tap.
        if (d.status == 0 && !d.isLocked) {
            gridLayoutManager.selectItem(d)
        }
    }
}
