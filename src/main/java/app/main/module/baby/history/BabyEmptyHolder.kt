/*
 * Supplies the row for an EmptyItem in the baby history list: the inflated layout gets a
 * theme-colored background, and nothing is bound per item.
 */
package app.main.module.baby.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as ItemHolder
import app.main.module.baby.empty.EmptyItem
import app.common.core.util.drawable.DrawableUtils
import com.dravanex.brabelix.R

class BabyEmptyHolder(val themeColor: Int) :
        ItemHolder<EmptyItem>() {

    override fun onCreateView(context: Context): View =
            LayoutInflater.from(context).inflate(R.layout.item_baby_empty, null).apply {
                // The background comes from themeColor instead of the layout, so the row is tinted
                // with whatever color the holder received.
                background = DrawableUtils.createCornerDrawable(themeColor, 0f, 0f, 0f, 0f)
            }

    /**
     * Nothing is bound, so the row looks the same for every EmptyItem and index.
     */
    override fun initData(data: EmptyItem, index: Int) {

    }


}
