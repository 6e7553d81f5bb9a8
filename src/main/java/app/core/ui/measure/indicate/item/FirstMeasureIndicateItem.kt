/*
 * Binds one indicator entry into a grid cell that shows a value with its unit, a name, an icon and
 * a divider. onCreateView inflates the layout and caches the four child views, so it must run
 * before initData writes to them. The shared grid layout manager supplies the full item list,
 * which decides divider visibility, and receives selection on click.
 */
package app.core.ui.measure.indicate.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.core.common.util.UIUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseAdapterItem
import app.main.feature.model.item.IndicateItem as FatIndicateBean
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.core.base.unit.UnitUtils
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding

class FirstMeasureIndicateItem(val themeColor: Int, private val gridLayoutManager: IndicateGridLayoutManager) : BaseAdapterItem<FatIndicateBean>() {

    lateinit var valueTv:TextView
    lateinit var nameTv:TextView
    lateinit var icon:ImageView
    lateinit var line:View
    override fun onCreateView(context: Context): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.first_measure_indicate_item, null)
        nameTv = inflate.findViewById<TextView>(R.id.item_first_measure_name)
        valueTv = inflate.findViewById<TextView>(R.id.item_first_measure_value)
        icon = inflate.findViewById<ImageView>(R.id.item_first_measure_icon)
        line = inflate.findViewById<View>(R.id.item_first_measure_line)
        return inflate

    }

    override fun initData(data: FatIndicateBean, index: Int) {
        val lastItem = gridLayoutManager.items.size - 1
        // A nonzero item color wins; zero falls back to the theme color.
        val fatColor = if(data.color!=0) data.color else UIUtils.getThemeColor(context)
        var value = "--"
        var unit = ""
        // The theme color is used when there is no value, or when type 2 or 3 has a value of 0; in
        // both cases the text stays "--".
        val color = if (data.hasValue) {
            if ((data.type== 2||data.type== 3)&&data.value== 0f) UIUtils.getThemeColor(context)
            else {
                // For type 0 the float value is truncated to an index into the shape names, so
                // 2.7f picks entry 2.
                if (data.type == 0) value = BodyShapeCalc.loadBodyShapeNames(context)[data.value.toInt()] //身型名称
                else {
                    unit = UnitUtils.normalizeUnit(data.unit, context)
                    // formatType 1 drops the fraction, so 65.8f shows as "65".
                    value = if(data.formatType==1) data.value.toInt().toString() else UnitUtils.formatForDisplay(data.value, unit, data.type, context)
                }
                fatColor
            }
        }
        else UIUtils.getThemeColor(context)
        // Padding is set in both branches, so it always matches the current item's type.
        val valueSize = if(data.type == 0) {
            nameTv.topPadding = context.dip(3)
            17
        } else {
            nameTv.topPadding = 0
            20
        }
        // When the unit equals this weight string, the unit suffix is left blank.
        if(unit == context.getString(R.string.system_weight_stlb)) {
            UIUtils.setValueText(valueTv, value, valueSize, color, "", 12)
        }else UIUtils.setValueText(valueTv, value, valueSize, color, unit, 12)

        nameTv.text = data.name
        icon.setImageResource(data.iconRes)
        // With an empty list, lastItem and indexOf are both -1, so the divider is hidden.
        if(gridLayoutManager.items.indexOf(data) == lastItem) line.visibility = View.GONE else line.visibility = View.VISIBLE
    }

    override fun performClick(data: FatIndicateBean, index: Int) {
        // Only items with status 0 that are not expanded are passed on for selection.
        if(data.status == 0&&!data.isExpanded) gridLayoutManager.selectItem(data)
    }


}
