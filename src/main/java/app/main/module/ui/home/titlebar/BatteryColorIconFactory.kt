/*
 * Returns a new array on each call of four coloured battery drawables, ordered full, stand,
 * center, low.
 */
package app.main.module.ui.home.titlebar

import com.dravanex.brabelix.R

internal object BatteryColorIconFactory : () -> IntArray {

    override fun invoke(): IntArray {
        return intArrayOf(R.drawable.battery_color_full, R.drawable.battery_color_stand, R.drawable.battery_color_center, R.drawable.battery_color_low)
    }

}
