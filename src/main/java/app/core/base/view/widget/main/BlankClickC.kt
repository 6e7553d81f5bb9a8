/*
 * Empty click handler: invoking it with any view has no effect.
 */
package app.core.base.view.widget.main

import android.view.View

private object BlankClickC:(View?)->Unit {
    override fun invoke(p1: View?) {
    }

}
