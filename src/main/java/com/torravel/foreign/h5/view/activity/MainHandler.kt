/*
 * Each call returns a new Handler bound to the main thread's looper.
 */
package com.torravel.foreign.h5.view.activity

import android.os.Handler
import android.os.Looper

private object MainHandler : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
