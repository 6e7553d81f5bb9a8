/*
 * Another do-nothing click handler, behaving the same as NoOpClick.
 */
package app.core.ui.measure.view.fragment

import android.view.View

internal object NoOpClickSecond : (View?) -> Unit {
    override fun invoke(view: View?) {

    }
}
