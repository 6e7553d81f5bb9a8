/*
 * Click callback that does nothing, for places needing a (View?) -> Unit handler.
 */
package app.main.core.ui.home.widget

import android.view.View

object ViewClickNoOp : (View?) -> Unit {
    override fun invoke(v: View?) {

    }

}
