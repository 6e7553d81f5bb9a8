/*
 * Click handler that ignores the view, possibly null, and runs callback.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class CallbackOnClick1(val callback: () -> Unit) : (View?) -> Unit {

    override fun invoke(p1: View?) {
        callback()
    }
}
