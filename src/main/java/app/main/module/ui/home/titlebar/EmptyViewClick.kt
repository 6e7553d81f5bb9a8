/*
 * Click handler that ignores its view, including null, and does nothing.
 */
package app.main.module.ui.home.titlebar

import android.view.View

internal object EmptyViewClick : (View?) -> Unit {

    override fun invoke(view: View?) {
        //do nothing
    }


}
