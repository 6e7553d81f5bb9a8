/*
 * A second no-op click handler; any view, even null, is ignored.
 */
package app.main.module.ui.home.titlebar

import android.view.View

internal object EmptyViewClickAlt : (View?) -> Unit {
    override fun invoke(view: View?) {
        //do nothing...
    }

}
