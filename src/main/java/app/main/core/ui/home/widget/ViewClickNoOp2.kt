/*
 * Another click callback that ignores its view and does nothing.
 */
package app.main.core.ui.home.widget

import android.view.View

object ViewClickNoOp2 : (View?) -> Unit {
    override fun invoke(v: View?) {

    }

}
