/*
 * Each call builds a new Handler bound to the calling thread's Looper.
 */
package app.module.feature.measure.view.fragment

import android.os.Handler as ComponentHandler

internal object HandlerProvider : () -> ComponentHandler {
    override fun invoke(): ComponentHandler {
        return ComponentHandler()
    }
}
