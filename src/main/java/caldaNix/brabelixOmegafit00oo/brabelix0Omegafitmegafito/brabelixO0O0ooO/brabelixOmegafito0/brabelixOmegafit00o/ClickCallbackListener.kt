/*
 * Adapts a Kotlin function to View.OnClickListener, passing the clicked view on each click.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import android.view.View

class ClickCallbackListener(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) =
            handler(v)
}
