/*
 * Each call returns a new array of four battery drawable ids, ordered full, stand, center, low.
 */
package app.core.ui.measure.view.fragment

import com.dravanex.brabelix.R

internal object BatteryIconList : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low
        )
    }
}
