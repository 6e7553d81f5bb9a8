package brabelix.app.ui.home.widget.view

import android.os.Handler

// Creates a Handler bound to the calling thread's looper.
internal object HandlerFactory : Function0<Handler> {

    override fun invoke(): Handler {
        // The no-arg Handler throws on a thread that has no Looper.
        return Handler()
    }
}
