/*
 * Lazily holds four battery drawable ids, built once on first read.
 */
package app.core.base.view.widget.main

import com.dravanex.brabelix.R

val batteryIconIds by lazy {
    intArrayOf(R.drawable.battery_full,R.drawable.battery_stand
        ,R.drawable.battery_center,R.drawable.battery_low)
}
