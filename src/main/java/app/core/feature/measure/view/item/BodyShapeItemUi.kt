/*
 * Builds and binds one grid cell that shows an entry either as a row with a name block and a
 * colored value block, or as a white panel holding two hint texts. onCreateView builds the view
 * tree and stores its child views in lateinit fields, so it must run before initData, which writes
 * to those views on every bind. initData works out the display text and unit from the entry's
 * hasValue, type and value, then picks which of the two panels is visible and colors the value
 * block. performClick passes a tap to the grid layout manager given to the constructor, but only
 * for entries that have a status of 0 and are not locked.
 */
package app.core.feature.measure.view.item

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseItemUi
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.main.feature.model.item.IndicateItem as BodyShapeData
import app.core.base.unit.UnitUtils
import lib.common.core.theme.color.ThemeColorUtils as ViewStyles
import app.core.common.util.UIUtils
import app.main.common.ext.linearLayoutFactory
import android.view.View as ViewIds
import app.common.core.util.drawable.DrawableUtils

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Grid item UI for a BodyShapeData entry.
 */
class BodyShapeItemUi(
    val themeColor: Int,
    val gridLayoutManager: IndicateGridLayoutManager
) : BaseItemUi<BodyShapeData>() {

    /**
     * These views are assigned in onCreateView; touching any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var valueTv: TextView
    lateinit var nameTv: TextView
    lateinit var indicatelinearlayout: LinearLayout
    lateinit var emptyDatalinearlayout: LinearLayout
    lateinit var hintTextview: TextView
    lateinit var suggestTextview: TextView
    /**
     * Holds the entry last passed to initData and stays null until the first bind.
     */
    var data: BodyShapeData? = null

    /**
     * The RelativeLayout gets no placement rules for its two children, so both sit at its
     * top-left; initData's visibility switch decides which one is seen.
     */
    override fun onCreateView(context: Context): RelativeLayout {
        return context.relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            backgroundColor = ViewStyles.getBackgroundColor(context)

            // Indicate layout
            indicatelinearlayout = ankoView(linearLayoutFactory, 0) {
                id = ViewIds.generateViewId()

                // Name TextView
                nameTv = textView {
                    UIUtils.setTextSizeAndColor(this, 15f, ViewStyles.getPrimaryTextColor(context))
                    // These corner radii pair with the value block's 0, 15, 15, 0, so the two
                    // blocks' corner sets complement each other across the row.
                    backgroundDrawable = DrawableUtils.createCornerDrawable(
                        Color.WHITE, 15f, 0f, 0f, 15f
                    )
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(dip(20), 0, 0, 0)
                }.lparams(width = 0, height = matchParent) {
                    // With zero widths, the weights 4 and 2 give the name two thirds of the row's
                    // width and the value one third.
                    weight = 4f
                }

                // Value TextView
                valueTv = textView {
                    id = ViewIds.generateViewId()
                    UIUtils.setTextSizeAndColor(this, 18f, Color.WHITE)
                    // A multiplier of 0.7 shrinks line spacing to 70% of normal.
                    setLineSpacing(0f, 0.7f)
                    minHeight = dip(20)
                    setPadding(dip(4), 0, dip(8), 0)
                    gravity = Gravity.CENTER
                }.lparams(width = 0, height = matchParent) {
                    weight = 2f
                }
            }.lparams(
                width = matchParent,
                height = dip(40)
            ) {
                topMargin = dip(6)
                marginStart = dip(8)
                marginEnd = dip(8)
            }

            // Empty Data Layout
            emptyDatalinearlayout = verticalLayout {
                id = ViewIds.generateViewId()
                backgroundColor = Color.WHITE
                visibility = View.GONE

                // Hint TextView
                hintTextview = textView {
                    id = ViewIds.generateViewId()
                    UIUtils.setTextSizeAndColor(this, 18f, themeColor)
                    setLineSpacing(10f, 1f)
                    // The device type is checked once, when the view is built, so the hint text
                    // here is never rechecked in initData.
                    if (FeatureFlags.getDefaultDeviceType().contains("bathroom")) {
                        setText(context.resources.getString(R.string.main_bathroom_descrip_1))
                    } else {
                        setText(context.resources.getString(R.string.detection_nodata_contentText))
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(70)
                    marginStart = dip(30)
                }

                // Suggestion TextView
                suggestTextview = textView {
                    id = ViewIds.generateViewId()
                    UIUtils.setTextSizeAndColor(this, 15f, ViewStyles.getSecondaryTextColor(context))
                    setLineSpacing(10f, 1f)
                    if (FeatureFlags.getDefaultDeviceType().contains("bathroom")) {
                        setText(context.resources.getString(R.string.main_bathroom_descrip_2))
                    } else {
                        setText(context.resources.getString(R.string.detection_nodata_description))
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(40)
                    marginStart = dip(30)
                }
            }.lparams(width = matchParent, height = matchParent)
        }
    }

    override fun initData(data: BodyShapeData, index: Int) {
        this.data = data

        // This local shadows the constructor's themeColor; an entry color of 0 falls back to the
        // primary text color.
        val themeColor = if (data.color != 0) data.color else ViewStyles.getPrimaryTextColor(context)

        // Determine text and unit
        val (showText, showUnit) = when {
            !data.hasValue -> {
                Pair("--", "")
            }
            (data.type == 2 || data.type == 3) && data.value == 0.0f -> {
                Pair("--", "")
            }
            data.type == 0 -> {
                // Level data
                Pair(BodyShapeCalc.loadBodyShapeNames(context)[data.value.toInt()], "")
            }
            else -> {
                val unit = UnitUtils.normalizeUnit(data.unit, context)
                // A formatType of 1 shows the truncated whole number, so 63.8f is shown as "63".
                val valueStr = if (data.formatType == 1) {
                    data.value.toInt().toString()
                } else {
                    UnitUtils.formatForDisplay(data.value, unit, data.type, context)
                }
                Pair(valueStr, unit)
            }
        }

        // Update visibility
        when {
            // Only type 2 with no value switches to the hint panel; every other case, including
            // type 3 at zero, keeps the row and shows "--".
            !data.hasValue && data.type == 2 -> {
                indicatelinearlayout.visibility = View.GONE
                emptyDatalinearlayout.visibility = View.VISIBLE
                // This cast throws ClassCastException if the application object is not a
                // BaseApplication.
                val app = context.applicationContext as BaseApplication
                hintTextview.setTextColor(app.getThemeColor())
            }
            else -> {
                indicatelinearlayout.visibility = View.VISIBLE
                emptyDatalinearlayout.visibility = View.GONE
            }
        }

        // Update value text
        val displayColor = if (!data.hasValue
            || ((data.type == 2 || data.type == 3) && data.value == 0.0f)
        ) {
            // This uses the same condition as the "--" branches above, so every "--" is drawn in
            // the no-value color.
            ViewStyles.getNoValueColor(context)
        } else {
            themeColor
        }

        // Type 0 shows a name instead of a number, so it gets the smaller size 13.
        val textSize = if (data.type == 0) 13 else 18
        // When the unit equals the stlb string, an empty unit is passed, so no unit text is added
        // after the value.
        if (showUnit == context.getString(R.string.system_weight_stlb)) {
            UIUtils.setValueText(valueTv, showText, textSize, Color.WHITE, "", 13)
            valueTv.setBackgroundDrawable(DrawableUtils.createCornerDrawable(displayColor, 0f, 15f, 15f, 0f))
        } else {
            UIUtils.setValueText(valueTv, showText, textSize, Color.WHITE, showUnit, 13)
            valueTv.setBackgroundDrawable(DrawableUtils.createCornerDrawable(displayColor, 0f, 15f, 15f, 0f))
        }

        // Set expansion indicator
        if (data.isExpanded) {
            valueTv.setCompoundDrawables(null, null, DrawableUtils.getIconDrawable(context, R.drawable.indicate_open), null)
        } else {
            valueTv.setCompoundDrawables(null, null, DrawableUtils.getIconDrawable(context, R.drawable.indicate_close), null)
        }

        // Set name
        nameTv.text = data.name
    }

    /**
     * An entry with a nonzero status or with isLocked set ignores taps; any other entry is handed
     * to selectItem.
     */
    override fun performClick(data: BodyShapeData, index: Int) {
        if (data.status != 0
            || data.isLocked
        ) {
            return
        }
        gridLayoutManager.selectItem(data)
    }
}
