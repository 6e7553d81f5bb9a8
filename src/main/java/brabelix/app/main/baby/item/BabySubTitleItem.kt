/*
 * Row item that inflates the baby sub-title layout and fills its whole background with the theme
 * color given at construction; initData leaves the view unchanged.
 */
package brabelix.app.main.baby.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dravanex.brabelix.R
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as BaseItem
import app.common.core.util.drawable.DrawableUtils

class BabySubTitleItem internal constructor(val themeColor: Int) : BaseItem<String>() {

    override fun onCreateView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_baby_sub_title, null)
        val llBabySubTitle = view.findViewById<LinearLayout>(R.id.baby_sub_title_ll)
        // All four corner radii are 0, so the drawable is a square-cornered fill of themeColor.
        val bg = DrawableUtils.createCornerDrawable(themeColor, 0f, 0f, 0f, 0f)
        view.background = bg
        return view
    }

    override fun initData(data: String, index: Int) {

    }

}
