/*
 * Returns a new array of four battery drawable resource IDs on each call, ordered from full to
 * low.
 */
package app.main.core.ui.home.widget

import com.dravanex.brabelix.R

object BatteryIconsFactory : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        R.drawable.battery_full,
        R.drawable.battery_stand,
        R.drawable.battery_center,
        R.drawable.battery_low
    )
}
