/*
 * Returns a new Handler on each call, bound to the calling thread's Looper.
 */
package app.main.core.ui.home.widget

import android.os.Handler as BatteryHandler

object BatteryHandlerFactory : () -> BatteryHandler {
    override fun invoke() = BatteryHandler()
}
