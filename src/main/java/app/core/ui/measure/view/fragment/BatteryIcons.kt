/*
 * Each call returns a new array of the same four battery drawable ids, same order.
 */
package app.core.ui.measure.view.fragment

import com.dravanex.brabelix.R

internal object BatteryIcons : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        R.drawable.battery_full,
        R.drawable.battery_stand,
        R.drawable.battery_center,
        R.drawable.battery_low
    )
}
