/*
 * Click handler that runs its Runnable on every click, whatever view is passed.
 */
package com.torravel.foreign.titlebar

import android.view.View

internal class RunOnClick2(val runnable: Runnable) : (View?) -> Unit {

    override fun invoke(p1: View?) {
        runnable.run()
    }
}
