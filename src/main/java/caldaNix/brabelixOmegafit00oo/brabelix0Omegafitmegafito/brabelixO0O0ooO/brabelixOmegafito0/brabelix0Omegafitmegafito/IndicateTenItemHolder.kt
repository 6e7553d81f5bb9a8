/*
 * Binds one indicator tile in a two-column grid. onCreateView inflates the tile, keeps its views
 * and gives it a white rounded background. initData then sets column margins from the grid layout
 * manager's expanded position, and fills the value, unit, colours, name and icon from the item.
 * performClick hands the item to the layout manager for selection. onCreateView must run before
 * initData, because initData casts the stored row's layout params.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseItemHolder
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.main.feature.model.item.IndicateItem as IndicateData
import app.core.base.unit.UnitUtils
import app.core.common.util.UIUtils.getThemeColor as defaultValueColor
import app.core.common.util.UIUtils
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R
import app.common.core.util.density.DensityUtil
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding

class IndicateTenItemHolder(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager, val isMeasureFragment: Boolean = false) :
    BaseItemHolder<IndicateData>() {
    private var rlItem:RelativeLayout?=null
    private var valueTv: TextView? = null
    private var nameTv: TextView? = null
    private var icon:ImageView?=null

    override fun onCreateView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ten_indicate, null)
        rlItem=view.findViewById(R.id.rl_item)
        valueTv = view.findViewById(R.id.valueTv)
        icon=view.findViewById(R.id.iv_ten_measure_icon)
        nameTv=view.findViewById(R.id.nameTv)
        val gradientDrawable= GradientDrawable()
        gradientDrawable.cornerRadius=DensityUtil.dp2px(12f).toFloat()
        gradientDrawable.setColor(context.resources.getColor(R.color.white))
        rlItem?.background=gradientDrawable
        return view
    }

    override fun initData(data: IndicateData, position: Int) {
        var p=position
        // This cast needs rlItem to be set by onCreateView; params is changed in place and
        // assigned back to the row at the end.
        var params=rlItem?.layoutParams as RelativeLayout.LayoutParams
        //一排只有两个item
        //position+1   每个的position从1开始
        if (gridLayoutManager.expandedPosition()!=-1){
            // Positions after the expanded item shift up by one, so the column parity counts the
            // expanded slot. Example: expanded at 2 makes position 3 become 4.
            if (gridLayoutManager.expandedPosition()<p){
                p+=1
            }
        }
        // Even parity gets the wide 15dp margin on the left, odd parity on the right. The measure
        // fragment adds one, so p=4 there uses the right-side wide margin.
        if ((if (isMeasureFragment)p+1 else p)%2==0){
            params.setMargins(DensityUtil.dp2px(15f),DensityUtil.dp2px(5f),DensityUtil.dp2px(5f),DensityUtil.dp2px(5f))
        }else{
            params.setMargins(DensityUtil.dp2px(5f),DensityUtil.dp2px(5f),DensityUtil.dp2px(15f),DensityUtil.dp2px(5f))
        }
        rlItem?.layoutParams=params

        // A color of 0 means the item sets no colour, so the theme colour is used.
        val centerColor = if (data.color!=0) data.color else defaultValueColor(context)
        var textResult = "--"
        var measureFormat = ""
        var textColor = centerColor
        var textSize = 20

        if (data.hasValue) {
            // For types 2 and 3, a value of 0 is treated as empty: the text stays "--" in the
            // default colour.
            if ((data.type != 2 && data.type!= 3) || data.value != 0.0f) {
                if (data.type == 0) {
                    // For type 0, the value is an index into the body shape name list, and the
                    // whole number is used.
                    textResult =BodyShapeCalc.loadBodyShapeNames(context)[data.value.toInt()]
                } else {
                        measureFormat = UnitUtils.normalizeUnit(data.unit, context)
                        // formatType 1 cuts off the fraction, so 72.8 shows as "72"; otherwise the
                        // unit formatter builds the text.
                        textResult = if (data.formatType == 1) data.value.toInt().toString() else UnitUtils.formatForDisplay(data.value, measureFormat, data.type, context)
                }
            } else {
                textColor = defaultValueColor(context)
            }
        } else {
            textColor = defaultValueColor(context)
        }
        if (data.type == 0) {
            nameTv?.topPadding = context.dip(3)
            textSize = 17
        } else {
            nameTv?.topPadding = 0
        }
        // Runs after every other colour choice, so status 1 always shows black.
        if (data.status == 1) {
            textColor = context.resources.getColor(R.color.black)
        }

        // For this weight unit, an empty unit suffix is passed to setValueText.
        if (measureFormat == context.getString(R.string.system_weight_stlb)) {
            UIUtils.setValueText(valueTv, textResult, textSize, textColor, "", 12)
        } else{
            UIUtils.setValueText(valueTv, textResult, textSize, textColor, measureFormat, 12)
        }
        nameTv?.setText(data.name)
        icon?.setImageResource(data.iconRes)
    }

    override fun performClick(data: IndicateData, position: Int) {
        // Selection happens only for items with status 0 that are not already expanded; other
        // clicks are ignored.
        if (data.status==0&&!data.isExpanded) {
            gridLayoutManager.selectItem(data)
        }
    }

}
