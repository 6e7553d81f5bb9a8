/*
 * Turns a function taking a View into a click listener that calls it for each click.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import android.view.View

class ClickDelegateListener(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        handler(view)
    }
}
