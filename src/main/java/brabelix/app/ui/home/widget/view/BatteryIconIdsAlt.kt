package brabelix.app.ui.home.widget.view

import com.dravanex.brabelix.R

// Supplies the battery level drawables (same list, distinct class).
internal object BatteryIconIdsAlt : Function0<IntArray> {

    override fun invoke(): IntArray {
        // Keep identical to BatteryIconIds; each call returns a fresh array in full-to-low order.
        val drawableIds = intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low
        )
        return drawableIds // ordered from full to low
    }
}
