package brabelix.app.ui.home.widget.view

import com.dravanex.brabelix.R

// Supplies the battery level drawables.
internal object BatteryIconIds : Function0<IntArray> {

    override fun invoke(): IntArray {
        // A new array per call; index 0 is full, index 3 low.
        val drawableIds = intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)
        return drawableIds // ordered from full to low
    }
}
