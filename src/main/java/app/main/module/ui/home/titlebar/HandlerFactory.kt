package app.main.module.ui.home.titlebar

import app.main.module.logic.core.handler.Handler

internal object HandlerFactory : () -> Handler {

    /**
     * Returns a new Handler on every call, never a shared one.
     */
    override fun invoke(): Handler {
        return Handler()
    }
}
