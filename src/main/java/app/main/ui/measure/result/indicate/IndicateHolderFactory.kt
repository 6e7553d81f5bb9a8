/*
 * Turns a view-type code, as produced by ItemTypeResolver, into the holder for one row of the
 * result list. Code 0 hands back the header holder given to the constructor, while each other code
 * builds a new holder. Article and spacing holders share the grid layout manager. The
 * no-data-suggest holder is built inline, and any other code, SOURCE included, falls back to
 * EmptyHolder.
 */
package app.main.ui.measure.result.indicate

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.brabelix.R

import app.main.style.font.applyDefaultCustomFont
import app.main.style.font.secondaryTextColor
import app.main.ui.adapter.ItemHolder
import app.main.ui.measure.result.indicate.holder.MeasureErrorHolder
import app.main.ui.util.ViewIdentifier

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class IndicateHolderFactory(private val itemColor: Int, private val headerHolder: ItemHolder<*>?, private val layoutManager: IndicateGridLayoutManager) : (Int) -> ItemHolder<*> {
    override fun invoke(viewType: Int): ItemHolder<*> {

        // Code 0 is HEAD_TO_GUARD_GROUP; a null headerHolder here throws NullPointerException, so
        // that type must only appear when a header was supplied.
        if (viewType == 0) return headerHolder!!
        // The boolean tells the article holder whether a header holder was supplied.
        if (viewType == ItemTypeResolver.ARTICLE) return IndicateTenItemHolder(itemColor, layoutManager, headerHolder != null)
        if (viewType == ItemTypeResolver.AD_ITEM) return SpacingHolder(layoutManager)
        if (viewType == ItemTypeResolver.NO_DATA) return NoDataHolder()
        if (viewType == ItemTypeResolver.NO_DATA_SUGGEST) return run {
            // Typed Int because the resolver yields NO_DATA_SUGGEST only for Int data; the value
            // is never used, as the texts are fixed.
            object : ItemHolder<Int> {
                /**
                 * Both lateinit fields are assigned only inside createView, so reading them
                 * earlier throws.
                 */
                lateinit var hintTextview: TextView
                lateinit var suggestTextview: TextView

                override fun createView(ctx: Context): RelativeLayout {
                    val view = ctx.relativeLayout {
                        backgroundColor = Color.WHITE
                        verticalLayout {
                            hintTextview = textView {
                                // Generated ids keep the two text views from colliding with other
                                // views' ids.
                                id = ViewIdentifier.generate()
                                this.applyDefaultCustomFont(18f, itemColor)
                                setLineSpacing(10f, 1f)
                                text = ctx.resources.getString(R.string.detection_nodata_contentText)
                                // This overrides the colour set by applyDefaultCustomFont with the
                                // theme colour, and the cast requires the application context to
                                // be a BaseApplication.
                                textColor = (ctx.applicationContext as BaseApplication).themeColor
                            }.lparams(matchParent, wrapContent) {
                                topMargin = dip(70)
                                marginStart = dip(30)
                            }

                            suggestTextview = textView {
                                id = ViewIdentifier.generate()
                                this.applyDefaultCustomFont(15f, secondaryTextColor(ctx))
                                setLineSpacing(10f, 1f)
                                text = ctx.resources.getString(R.string.detection_nodata_description)
                            }.lparams(matchParent, wrapContent) {
                                topMargin = dip(40)
                                marginStart = dip(30)
                            }
                        }.lparams(matchParent, wrapContent)
                    }
                    return view
                }

                /**
                 * Nothing to bind, since the content is fully set when the view is created.
                 */
                override fun bind(item: Int, position: Int) {
                }
            }
        }
        if (viewType == ItemTypeResolver.MEASURE_ERROR) return MeasureErrorHolder(itemColor)
        return EmptyHolder()
    }

}
