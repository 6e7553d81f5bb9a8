/*
 * Binds one indicator item into a grid row. onCreateView inflates the row layout and caches its
 * child views in lateinit fields, and initData, which needs those fields, fills them from the
 * item. initData formats the value and unit, picks the comparison wording, draws an outlined mark
 * badge in the item's color, and sets the divider and arrow from the item's position, expansion
 * and lock state. performClick hands items with status 0 that are not locked to the grid layout
 * manager for selection.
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
import sdk.ble.common.utils.LogUtils
import app.core.common.util.helper.text.StringUtils
import app.core.feature.report.items.BodyShapeReportItem as BodyShapeCalc
import app.main.feature.model.item.IndicateItem as IndicatorItem
import app.core.base.unit.UnitUtils
import app.core.common.util.UIUtils as ValueTextUtils

import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R

import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import org.jetbrains.anko.topPadding

import androidx.core.content.ContextCompat as ResourceCompat

/**
 * The layout manager gives the item count used for the divider check and receives the selected
 * item on click.
 */
class SecondIndicateHolder(
    val themeColor: Int,
    val gridLayoutManager: IndicateGridLayoutManager
) : BaseItemHolder<IndicatorItem>() {
    /**
     * These views are assigned in onCreateView, so reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nameTv: TextView;
    lateinit var valueTv: TextView;
    lateinit var desTV: TextView;
    lateinit var icon: ImageView;
    lateinit var markTv: TextView;
    lateinit var arrow: ImageView;
    lateinit var line: View;

    override fun onCreateView(context: Context): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.second_measure_indicate_item, null);

        this.nameTv = view.findViewById(R.id.item_second_measure_name);
        this.valueTv = view.findViewById(R.id.item_second_measure_value);
        this.desTV = view.findViewById(R.id.item_second_measure_des);
        this.markTv = view.findViewById(R.id.item_second_measure_mark);
        this.icon = view.findViewById(R.id.item_second_measure_icon);
        this.arrow = view.findViewById(R.id.item_second_measure_arrow);
        this.line = view.findViewById(R.id.item_second_measure_line);
        return view;
    }

    override fun initData(data: IndicatorItem, position: Int) {
        // With no usable value the row shows "--" and an empty unit, so no unit suffix is drawn.
        var value = "--";
        var unit = "";
        // types 2 and 3 show no value while it is zero
        if (data.hasValue && (data.type != 2 && data.type != 3 || data.value != 0.0F)) {
            if (data.type == 0) {
                // Type 0 uses the value as an index into the body shape names, truncating it, so
                // 2.7 selects index 2.
                value = BodyShapeCalc.loadBodyShapeNames(context)[data.value.toInt()];
            } else {
                unit = UnitUtils.normalizeUnit(data.unit, context);
                // formatType 1 truncates the value to a whole number, so 72.9 shows as "72".
                if (data.formatType == 1) {
                    value = data.value.toInt().toString();
                } else {
                    value =
                        UnitUtils.formatForDisplay(data.value, unit, data.type, context);
                }
            }
        }
        // Type 0 gets text size 17 and a 3dp top padding on the name; every other type gets 18 and
        // zero padding, and both branches set the padding so none is left from an earlier bind.
        var size = 18;
        if (data.type == 0) {
            nameTv.topPadding = context.dip(3);
            size = 17;
        } else {
            nameTv.topPadding = 0;
        }
        // When the normalized unit equals the stone-pound string, an empty unit is passed so no
        // suffix is appended; any other unit is passed as is.
        if (unit == context.getString(R.string.system_weight_stlb)) {
            ValueTextUtils.setValueText(
                valueTv,
                value,
                size,
                data.color,
                "",
                10
            )
        } else {
            ValueTextUtils.setValueText(
                valueTv,
                value,
                size,
                data.color,
                unit,
                10
            )
        }
        this.nameTv.text = data.name;
        this.icon.setImageResource(data.iconRes);

        // The divider is hidden only when position equals the manager's item count.
        if (position == gridLayoutManager.items.size) {
            this.line.visibility = View.GONE;
        } else {
            this.line.visibility = View.VISIBLE
        }

        // Type 13 uses older and younger wording; all other types use more and less, chosen by
        // isMore.
        var stringMore = if (data.isMore) {
            if (data.type == 13) {
                context.resources.getString(R.string.measure_compareAge_old);
            } else {
                context.resources.getString(R.string.measure_compare_more)
            }
        } else {
            if (data.type == 13) {
                context.resources.getString(R.string.measure_compareAge_young);
            } else {
                context.resources.getString(R.string.measure_compare_less)
            }
        }

        val nameLayoutParams = nameTv.layoutParams as (RelativeLayout.LayoutParams);

        // With descriptions on, the name is released from vertical centering and the description
        // shows unless compareValue is exactly 0; with them off, the name is centered and the
        // description stays INVISIBLE, keeping its space.
        if (FeatureFlags.isDescriptionEnabled()) {
            nameLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            desTV.visibility = View.VISIBLE;
            desTV.text = StringUtils.formatString(
                stringMore,
                data.formatCompareValue(data.compareValue, context)
            );
            LogUtils.log("SecondIndicateAdapter", "${data.name};${data.compareValue}");
            if (data.compareValue == 0F) {
                desTV.visibility = View.GONE;
            } else {
                desTV.visibility = View.VISIBLE;
            }
        } else {
            nameLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            desTV.visibility = View.INVISIBLE;
        }
        this.nameTv.layoutParams = nameLayoutParams

        this.markTv.setTextColor(data.color);

        // Each bind builds a new drawable: a 13dp corner radius with a 1dp outline in the item's
        // color.
        val drawable = GradientDrawable()
        drawable.cornerRadius = context.dip(13).toFloat()
        drawable.setStroke(context.dip(1), data.color)

        this.markTv.background = drawable;

        // Type 0 takes its mark text from the body shape names at markIndex; other types use
        // markText directly.
        if (data.type == 0) {
            markTv.text = BodyShapeCalc.loadBodyShapeNames(context)[data.markIndex]
        } else {
            markTv.text = data.markText
        }

        // This runs after the position check, so the expansion state sets the divider's final
        // visibility.
        if (data.isExpanded) {
            this.line.visibility = View.GONE;
            arrow.isSelected = true;
        } else {
            this.line.visibility = View.VISIBLE;
            arrow.isSelected = false;
        }

        // A locked row hides the arrow while keeping its space and recolors the value text.
        if (data.isLocked) {
            this.arrow.visibility = View.INVISIBLE
            valueTv.textColor = ResourceCompat.getColor(context, R.color.color_FF88CC5A)
        } else {
            this.arrow.visibility = View.VISIBLE
        }
    }

    override fun performClick(data: IndicatorItem, position: Int) {
        // Selection happens only for status 0 items that are not locked.
        if (data.status == 0 && !data.isLocked) {
            gridLayoutManager.selectItem(
                data
            )
        }
    }

}
