/*
 * Gives the plain battery drawables in a fresh array per call, ordered full, stand, center, low.
 */
package app.main.module.ui.home.titlebar

import com.dravanex.brabelix.R

internal object BatteryIconFactory : () -> IntArray {

    override fun invoke(): IntArray {
        return intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)
    }

}
