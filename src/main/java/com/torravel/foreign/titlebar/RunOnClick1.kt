/*
 * Click handler that ignores the view and runs the non-null Runnable.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class RunOnClick1(val runnable: Runnable) : (View?) -> Unit {

    override fun invoke(p1: View?) {
        runnable.run()
    }
}
