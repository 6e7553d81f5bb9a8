/*
 * Click callback that accepts any view, null included, and does nothing.
 */
package app.core.base.view.widget.main

import android.view.View

private object BlankClickB: (View?) -> Unit {
    override fun invoke(p1: View?) {

    }

}
