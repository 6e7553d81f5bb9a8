/*
 * Builds and fills one row of a comparison list: a caption line sits above a horizontal strip
 * holding a first status badge, an arrow image, a second status badge, and a value with its symbol
 * and unit. onCreateView builds the view tree with Anko and stores each child in a lateinit field.
 * initData later writes a CompareItemModel into those fields, so the view must be created before
 * any data is bound. The isPregnantWomen flag is fixed at construction and picks one of two
 * display modes for every item this holder shows.
 */
package app.main.ui.measure.compare.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.torravel.foreign.measure.model.CompareItemModel
import com.dravanex.brabelix.R

import app.main.common.ext.linearLayoutFactory
import app.main.common.ext.themeColor
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseViewHolder
import app.core.base.unit.UnitUtils
import android.view.View as ViewIdGenerator

import org.jetbrains.anko.below
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class CompareItemViewHolder(context: Context, val isPregnantWomen: Int) : BaseViewHolder<CompareItemModel>() {

    /**
     * Assigned only inside onCreateView; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txItemName: TextView
    lateinit var txItemStatus1: TextView
    lateinit var txItemStatus2: TextView
    lateinit var txItemValueSymbol: TextView
    lateinit var txItemValue: TextView
    lateinit var txItemValueUnit: TextView

    lateinit var imageViewTo: ImageView

    val COLOR_ERIOUSLY_LOW = 0xffa98ce9.toInt()
    val COLOR_LOW = 0xff39bee7.toInt()
    val COLOR_HIGH = 0xffffc028.toInt()
    val COLOR_ERIOUSLY_HIGH = 0xffe74c3c.toInt()
    val COLOR_ENOUGH = 0xff53a505.toInt()

    val COLOR_NO_STANDARD = COLOR_HIGH
    val COLOR_ERIOUSLY_FAT = 0xffac271e.toInt()
    val COLOR_MODERATE_HIGH = COLOR_ERIOUSLY_HIGH
    val COLOR_LIGHT_FAT = 0xfff7931e.toInt()
    val COLOR_OVERWEIGHT = COLOR_NO_STANDARD
    val COLOR_FAT = COLOR_OVERWEIGHT
    val COLOR_NORMAL = 0xffaacc1d.toInt()

    // Draws the status as a rounded, outlined badge in the given colour
    private fun setStatusStyle(textView: TextView, text: String, itName: String, bodyShapeColor: Int) {
        val drawable = GradientDrawable()

        // The radius is 10 dp converted to pixels, so the badge corners scale with screen density.
        drawable.cornerRadius = context.dip(10).toFloat()

        textView.textColor = bodyShapeColor
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The stroke width is one raw pixel, not dp, and uses the same colour as the text so the
        // border and label match.
        drawable.setStroke(1.toInt(), bodyShapeColor)
        textView.background = drawable
    }


    override fun initData(data: CompareItemModel, index: Int) {

        txItemName.text = data.itemName

        // Zero selects compare mode, where the caption shows and both badges carry their own
        // status and colour. The flag is a val, so a holder never switches modes; that is why the
        // other branch's GONE and INVISIBLE are not reset here.
        if (isPregnantWomen == 0) {
            txItemName.visibility = View.VISIBLE
            txItemStatus1.text = data.vsItemStatus
            // A colour of 0 counts as unset and falls back to the theme colour. For example,
            // vsItemShapeColor = 0 gives a themeColor badge, and any other value is used as given.
            var color = if (data.vsItemShapeColor != 0) data.vsItemShapeColor else context.themeColor()
            setStatusStyle(txItemStatus1, data.vsItemStatus, (txItemName.text as String).toString(), color)

            txItemStatus2.text = data.itemStatus
            color = if (data.itemShapeColor != 0) data.itemShapeColor else context.themeColor()
            setStatusStyle(txItemStatus2, data.itemStatus, (txItemName.text as String).toString(), color)
        } else {
            // The other mode drops the caption and puts the item name in the first badge.
            // setStatusStyle is not called here, so the badges keep the default text colour and
            // get no outline.
            txItemName.visibility = View.GONE
            txItemStatus1.text = data.itemName
            txItemStatus2.text = data.itemName

            // INVISIBLE rather than GONE keeps the second badge's space, so the value column stays
            // where it sits in compare mode.
            txItemStatus2.visibility = View.INVISIBLE
        }

        // "--" marks a missing reading: only the dash is shown. The value and unit are written as
        // empty so text from an earlier bind of this holder cannot remain.
        if (data.itemValueSymbol == "--") {
            txItemValueSymbol.text = data.itemValueSymbol
            txItemValue.text = ""
            txItemValueUnit.text = ""
        } else {
            txItemValueSymbol.text = data.itemValueSymbol
            txItemValue.text = data.itemValue
            // While UnitUtils.isStAndLb is true, the unit label is blanked and only the symbol and
            // value show.
            if (UnitUtils.isStAndLb) {
                txItemValueUnit.text = ""
            } else {
                txItemValueUnit.text = data.itemValueUnit
            }
        }
    }

    override fun onCreateView(context: Context): RelativeLayout {
        val viewHolder = with(context) {
            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL

                txItemName = textView {
                    // A generated id is needed because the RelativeLayout rule below(txItemName)
                    // positions the strip by the caption's id.
                    id = ViewIdGenerator.generateViewId()
                    textSize = 12f
                    textColor = 0xff808080.toInt()
                }.lparams(width = matchParent, height = wrapContent) {
                    marginStart = dip(20)
                    topMargin = dip(5)
                }

                ankoView(linearLayoutFactory, theme = 0) {
                    gravity = Gravity.CENTER_VERTICAL

                    linearLayout {
                        txItemStatus1 = textView {
                            id = ViewIdGenerator.generateViewId()
                            textSize = 10f
                            padding = dip(5)
                        }
                    }.lparams(width = dip(0)) {
                        this.weight = 3f
                    }

                    imageViewTo = imageView {
                        gravity = Gravity.CENTER

                        id = ViewIdGenerator.generateViewId()
                        setImageResource(R.mipmap.compare_to_gray)
                    }.lparams {
                        marginStart = dip(5)
                        marginEnd = dip(5)
                    }

                    ankoView(linearLayoutFactory, theme = 0) {
                        gravity = Gravity.CENTER_VERTICAL

                        txItemStatus2 = textView {
                            id = ViewIdGenerator.generateViewId()
                            textSize = 10f
                            padding = dip(5)
                            // Caps the second badge at 110 dp so a long status wraps instead of
                            // squeezing the value cluster.
                            maxWidth = dip(110)
                        }

                        ankoView(linearLayoutFactory, theme = 0) {
                            gravity = Gravity.CENTER_VERTICAL
                            // A 100 dp minimum keeps the value cluster at a steady width across
                            // rows with short values.
                            minimumWidth = dip(100)
                            txItemValueSymbol = textView {
                                id = ViewIdGenerator.generateViewId()
                                textColor = 0xff4d4d4d.toInt()
                                textSize = 13f
                                typeface = Typeface.DEFAULT_BOLD
                            }
                            txItemValue = textView {
                                id = ViewIdGenerator.generateViewId()
                                textColor = 0xff4d4d4d.toInt()
                                textSize = 13f
                                typeface = Typeface.DEFAULT_BOLD
                            }

                            txItemValueUnit = textView {
                                id = ViewIdGenerator.generateViewId()
                                textColor = 0xff4d4d4d.toInt()
                                textSize = 8f
                            }.lparams(width = wrapContent, height = wrapContent) {
                                // Bottom gravity places the 8 sp unit on the lower edge beside the
                                // 13 sp bold value.
                                gravity = Gravity.BOTTOM
                            }
                        }.lparams {
                            this.marginStart = dip(10)
                        }
                    }.lparams(width = dip(0)) {
                        this.weight = 4.5f
                    }

                }.lparams(width = matchParent, height = wrapContent) {
                    marginStart = dip(20)
                    topMargin = dip(3)
                    below(txItemName)
                    verticalPadding = dip(6)
                }

            }

        }

        return viewHolder
    }
}
