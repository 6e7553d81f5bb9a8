/*
 * Click handler that runs the Runnable when present; with a null Runnable, clicks do nothing.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class NullableRunOnClick(val runnable: Runnable?) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        runnable?.run()
    }
}
