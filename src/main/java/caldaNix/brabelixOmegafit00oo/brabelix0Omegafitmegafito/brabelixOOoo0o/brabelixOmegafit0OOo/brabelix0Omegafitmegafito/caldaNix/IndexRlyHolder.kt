/*
 * Builds and binds one cell of an index strip: a round icon, a hidden triangle marker under it and
 * a hidden label below that. onCreateView must run first, because it assigns the lateinit views
 * that initData later changes. On each bind, initData asks the listener which index belongs to
 * this position and compares it with the item's own index. A match gives the filled, themed,
 * labelled look; any other result gives the outlined grey look. Clicks go straight to the
 * listener.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelixOmegafit0OOo.brabelix0Omegafitmegafito.caldaNix

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.brabelix.R

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelixOmegafit00o.caldaNix.brabelixOmegafit00o_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as brabelixOmegafit0Oo0_2
import android.view.View.generateViewId as nextViewId
import app.core.common.util.UIUtils.setTextSizeAndColor
import lib.common.core.theme.color.ThemeColorUtils.Companion.getDividerColor as getLineColor

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class IndexRlyHolder(
    override val context: Context,
    val themeColor: Int,
    private val onIndexRlyHolderConverterListener: OnIndexRlyHolderConverterListener
) : brabelixOmegafit0Oo0_2<brabelixOmegafit00o_2>() {

    /**
     * Triangle marker, shown only for the selected item. Its 46dp top margin places it just under
     * the icon, which spans 5dp to 45dp.
     */
    lateinit var topImage: ImageView

    lateinit var indexImage: ImageView
    lateinit var indexNameTv: TextView

    override fun onCreateView(context: Context): View =
        context.frameLayout {
            // Keeps the cell at least 60dp wide, wider than the 40dp icon, even while the label is
            // hidden.
            minimumWidth = dip(60)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            indexImage = imageView {
                id = nextViewId()
                scaleType = ImageView.ScaleType.CENTER
            }.lparams(width = dip(40), height = dip(40)) {
                topMargin = dip(5)

                gravity = Gravity.CENTER_HORIZONTAL
            }

            topImage = imageView {
                id = nextViewId()
                visibility = View.GONE
            }.lparams {
                topMargin = dip(46)

                gravity = Gravity.CENTER_HORIZONTAL
            }

            indexNameTv = textView {
                id = nextViewId()
                setTextSizeAndColor(this, 13f, themeColor)
                visibility = View.GONE
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                topMargin = dip(55)

                gravity = Gravity.CENTER_HORIZONTAL
            }

        }

    override fun initData(data: brabelixOmegafit00o_2, position: Int) {

        // Decoded fresh from the item's drawable resource id on every bind. Both branches then
        // recolour it, white when selected and grey otherwise.
        val image = BitmapFactory.decodeResource(context.resources, data.brabelixOmegafit00oo())

        // Selected when the index the listener reports for this position equals the item's own
        // index.
        if (onIndexRlyHolderConverterListener.getIndexForPosition(position) == data.brabelixOmegafit0OOo()) {
            //选中
            val triangleDrawable =
                ImageUtils.replaceColorPix(
                    context,
                    R.drawable.down_triangle,
                    themeColor
                )
            topImage.setImageBitmap(triangleDrawable)
            topImage.visibility = View.VISIBLE

            val shape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // Forces full alpha so a theme colour without alpha still paints. For example,
                // 0x3366CC becomes 0xFF3366CC.
                setColor(themeColor or 0xff000000.toInt())
            }
            indexImage.background = shape
            indexImage.setImageBitmap(
                ImageUtils.replaceColorPix(
                    Color.WHITE,
                    image
                )
            )
            indexNameTv.text = data.brabelixOmegafit0O0o()
            indexNameTv.textColor = themeColor
            indexNameTv.visibility = View.VISIBLE
        } else {
            //未选中
            val shape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The unselected look is only a 1dp ring in the divider colour, with no fill.
                setStroke(context.dip(1), getLineColor(context))
            }

            indexImage.background = shape

            indexImage.setImageBitmap(
                ImageUtils.replaceColorPix(
                    Color.GRAY,
                    image
                )
            )

            // These views are updated in place on every call, so whatever the selected branch
            // showed on an earlier bind must be hidden again here.
            topImage.visibility = View.GONE
            indexNameTv.visibility = View.GONE
        }
    }

    override fun performClick(data: brabelixOmegafit00o_2, position: Int) {
        // The holder keeps no selection state. Changing the selection and rebinding are left to
        // the listener.
        onIndexRlyHolderConverterListener.onItemClick(data, position)
    }

    /**
     * Supplies the selected index for a position and receives taps. Both methods are called with
     * the adapter position passed to this holder.
     */
    interface OnIndexRlyHolderConverterListener {
        fun getIndexForPosition(position: Int): Int

        fun onItemClick(data: brabelixOmegafit00o_2, position: Int)
    }
}
