/*
 * Each call creates a new android.os.Handler, aliased as ResultHolder, bound to the calling
 * thread's Looper.
 */
package app.core.ui.measure.view.fragment

import android.os.Handler as ResultHolder

internal object ResultHolderProvider : () -> ResultHolder {
    override fun invoke(): ResultHolder = ResultHolder()
}
