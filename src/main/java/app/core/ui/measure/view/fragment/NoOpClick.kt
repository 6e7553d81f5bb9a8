/*
 * Click handler that accepts any view, null included, and does nothing.
 */
package app.core.ui.measure.view.fragment

import android.view.View

internal object NoOpClick : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
