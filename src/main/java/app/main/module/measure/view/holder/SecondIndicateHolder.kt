/*
 * Binds one indicator item into a list row that shows a name, an icon, a formatted value with its
 * unit, a comparison line, an outlined mark badge and an expand arrow. onCreateView inflates the
 * row and caches its child views in the lateinit fields, so it must run before initData, which
 * reads them on every bind. initData picks a main color, formats the value by item type, then sets
 * visibility and layout rules in sequence, with later steps overriding earlier ones. performClick
 * passes selection to the grid layout manager only for unlocked items whose status is 0.
 */
package app.main.module.measure.view.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseItemHolder
import sdk.ble.common.utils.LogUtils as LogUtil
import app.core.common.util.helper.text.StringUtils as TextFormatter
import app.core.base.unit.UnitUtils as MeasureFormatter
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.main.feature.model.item.IndicateItem as IndicatorData
import app.core.common.util.UIUtils as PersonSettingManager
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.topPadding

/**
 * gridLayoutManager is used twice: its item count decides the divider, and it receives the
 * selected item on click.
 */
class SecondIndicateHolder(val themeColor: Int, val gridLayoutManager: IndicateGridLayoutManager, val pregnant_flag : Int = 0) : BaseItemHolder<IndicatorData>() {

    /**
     * These are assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameTv:TextView
    lateinit var valueTv: TextView
    lateinit var desTV:TextView
    lateinit var icon:ImageView
    lateinit var markTv:TextView
    lateinit var arrow: ImageView
    lateinit var line:View
    override fun onCreateView(context: Context): View {


        val convertView = LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item,null)

        nameTv = convertView.findViewById<TextView>(R.id.item_second_measure_name)
        valueTv  = convertView.findViewById<TextView>(R.id.item_second_measure_value)
        desTV = convertView.findViewById<TextView>(R.id.item_second_measure_des)
        markTv  = convertView.findViewById<TextView>(R.id.item_second_measure_mark)
        icon  = convertView.findViewById<ImageView>(R.id.item_second_measure_icon)
        arrow  = convertView.findViewById<ImageView>(R.id.item_second_measure_arrow)
        line = convertView.findViewById(R.id.item_second_measure_line)
        return convertView


    }

    override fun initData(data: IndicatorData, position: Int) {
        // A color of 0 means the item has no color of its own, so the theme color is used instead.
        var mainColor = if (data.color!=0) data.color else PersonSettingManager.getThemeColor(context)
        // These defaults remain when there is no usable value, so the row shows "--" with no unit.
        var value = "--"
        var unit = ""
        if (data.hasValue) {
            // Types 2 and 3 without a value fall back to the main color and keep "--"
            if((data.type == 2 || data.type == 3) && data.value == 0f){
                mainColor = PersonSettingManager.getThemeColor(context)
            }else{
                if(data.type==0){
                    // For type 0 the value is an index into the body-shape names, so 2f shows the
                    // third name; an index outside the list throws.
                    value = BodyShapeCalc.loadBodyShapeNames(context)[data.value.toInt()]
                }else {
                    unit = MeasureFormatter.normalizeUnit(data.unit,context)
                    // formatType 1 truncates toward zero, so 72.8f is shown as "72".
                    value = if (data.formatType== 1) {
                        data.value.toInt().toString()
                    }else{
                        MeasureFormatter.formatForDisplay(data.value,unit,data.type,context)
                    }
                }
            }
        } else {
            mainColor = PersonSettingManager.getThemeColor(context)
        }

        var font = 18
        // Type 0 shows a body-shape name rather than a number, so it gets a smaller font and 3dp
        // of top padding.
        if(data.type==0){
            font = 17
            nameTv.topPadding = context.dip(3)
        }else{
            nameTv.topPadding = 0
        }

        var valueColor = mainColor
        if (data.status == 1) {
            valueColor = context.resources.getColor(R.color.black)
        }

        // The locked color replaces both the main color and the black used for status 1.
        if(data.isLocked){
            valueColor = ContextCompat.getColor(context,R.color.color_FF88CC5A)
            arrow.setVisibility(View.INVISIBLE)
        }else{
            arrow.setVisibility(View.VISIBLE)
        }

        // For this unit string, an empty suffix is passed, so no unit text is appended to the
        // value.
        if(unit==context.getString(R.string.system_weight_stlb)){


            PersonSettingManager.setValueText(valueTv,value,font,valueColor,"",10)
        }else{
            PersonSettingManager.setValueText(valueTv,value,font,valueColor,unit,10)
        }

        nameTv!!.text = data.name
        icon.setImageResource(data.iconRes)

        // The isExpanded check further down sets the divider's visibility again, so that check
        // decides the final state.
        if (position == gridLayoutManager!!.items.size) {
            line!!.setVisibility(View.GONE)
        } else {
            line!!.setVisibility(View.VISIBLE)
        }

        val compare:String

        if(data.isMore){
            // Type 13 uses the older and younger wording; every other type uses more and less.
            if(data.type == 13){

                compare = context.resources.getString(R.string.measure_compareAge_old)
            }else{
                compare = context.resources.getString(R.string.measure_compare_more)
            }


        }else{
            if(data.type == 13){
                compare = context.resources.getString(R.string.measure_compareAge_young)



            }else{
                compare = context.resources.getString(R.string.measure_compare_less)
            }

        }
        val params  = nameTv!!.layoutParams as RelativeLayout.LayoutParams
        // With descriptions enabled, the name loses vertical centering so the description fits
        // below it. A compareValue of 0 hides the description. Without descriptions, the name is
        // centered and the description is made INVISIBLE, which keeps its space in the layout.
        if(FeatureFlags.isDescriptionEnabled()) {
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
            desTV!!.visibility = View.VISIBLE
            // The compare template is filled with the item's compareValue after it is formatted
            // for display.
            desTV.text = TextFormatter.formatString(compare.toString(), data.formatCompareValue(data.compareValue, context
            ))

            LogUtil.log("SecondIndicateAdapter",data.name+";"+data.compareValue)

            if(data.compareValue == 0f){
                desTV!!.visibility = View.GONE
            }else{
                desTV!!.visibility = View.VISIBLE
            }
        }else{
            params.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE)
            desTV!!.visibility = View.INVISIBLE
        }
        nameTv!!.setLayoutParams(params)



        markTv!!.setTextColor(mainColor)
        // Each bind builds a new outline drawable with 13dp corners and a 1dp stroke in the main
        // color, so the badge follows the item's color.
        val background = GradientDrawable()
        background!!.cornerRadius = context.dip(13).toFloat()
        background!!.setStroke(context.dip(1), mainColor)
        markTv!!.setBackground(background)
        if(data.type==0){
            // For type 0 the mark text is still set from the body-shape names, but the badge is
            // hidden.
            markTv.setText(BodyShapeCalc.loadBodyShapeNames(context)[data.markIndex])
            markTv.setVisibility(View.GONE)

        }else{
            markTv.setVisibility(View.VISIBLE)
            markTv.setText(data.markText)
        }

        if (data.isExpanded) {
            line!!.setVisibility(View.GONE)
            arrow.isSelected = true
        } else {
            line!!.setVisibility(View.VISIBLE)
            arrow.isSelected = false
        }

        // Status 1 overrides the earlier visibility settings and centers both the value and the
        // name. The else branch removes centering only from the value, so the name keeps whatever
        // the description block set.
        if (data.status == 1) {
            markTv.setVisibility(View.GONE)
            desTV.setVisibility(View.GONE)
            arrow.setVisibility(View.INVISIBLE)
            (valueTv!!.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL)
            (nameTv!!.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL)

            valueTv.textColorResource = R.color.black

        } else {
            val valueParams = valueTv.layoutParams as RelativeLayout.LayoutParams
            valueParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            valueTv.setLayoutParams(valueParams)
        }
    }
    /**
     * Clicks do nothing when status is not 0 or when the item is locked.
     */
    override  fun performClick(data: IndicatorData,position: Int){
        if(data!!.status==0) {
            if(!data.isLocked) {
                gridLayoutManager!!.selectItem(data!!)
            }
        }
    }
}
