/*
 * Supplies a fresh Android Handler each time it is invoked.
 */
package app.core.ui.measure.fragment.action

import android.os.Handler as MeasureHandler

object HandlerFactory : ()-> MeasureHandler {
    override fun invoke(): MeasureHandler {
        return MeasureHandler()
    }
}
