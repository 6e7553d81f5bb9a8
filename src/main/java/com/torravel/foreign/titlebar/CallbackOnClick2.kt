/*
 * Click handler that disregards its view argument and invokes the stored callback.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class CallbackOnClick2(val callback: () -> Unit) : (View?) -> Unit {

    override fun invoke(p1: View?) {
        callback()
    }
}
