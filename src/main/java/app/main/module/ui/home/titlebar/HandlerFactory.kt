/*
 * Creates a Handler bound to the calling thread's Looper, which must exist.
 */
package app.main.module.ui.home.titlebar

import android.os.Handler

internal object HandlerFactory : () -> Handler {

    override fun invoke(): Handler {
        return Handler()
    }
}
