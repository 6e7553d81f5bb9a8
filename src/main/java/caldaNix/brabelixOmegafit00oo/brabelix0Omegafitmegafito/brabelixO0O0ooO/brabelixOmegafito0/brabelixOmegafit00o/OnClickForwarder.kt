/*
 * Forwards each click to the stored function, passing along the view that was clicked.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import android.view.View

class OnClickForwarder(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) =
            handler(v)
}
