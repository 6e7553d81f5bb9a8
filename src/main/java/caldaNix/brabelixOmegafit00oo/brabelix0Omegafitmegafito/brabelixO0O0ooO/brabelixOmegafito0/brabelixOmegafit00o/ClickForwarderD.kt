/*
 * Wraps a function as View.OnClickListener; every click runs it with the clicked view.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import android.view.View

class ClickForwarderD(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) =
            handler(v)
}
