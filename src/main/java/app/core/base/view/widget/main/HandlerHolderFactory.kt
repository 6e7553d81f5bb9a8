/*
 * Each call makes a new Handler bound to the calling thread's Looper.
 */
package app.core.base.view.widget.main

import android.os.Handler as HandlerHolder

private object HandlerHolderFactory: () -> HandlerHolder{
    override fun invoke(): HandlerHolder {
        return HandlerHolder()
    }

}
