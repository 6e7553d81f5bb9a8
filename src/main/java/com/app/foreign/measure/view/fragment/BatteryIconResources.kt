/*
 * Supplies the four battery drawables as a new array on each call, ordered from full down to low.
 */
package com.app.foreign.measure.view.fragment

import com.dravanex.brabelix.R

class BatteryIconResources : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
                R.drawable.battery_full,
                R.drawable.battery_stand,
                R.drawable.battery_center,
                R.drawable.battery_low
        )
    }
}
