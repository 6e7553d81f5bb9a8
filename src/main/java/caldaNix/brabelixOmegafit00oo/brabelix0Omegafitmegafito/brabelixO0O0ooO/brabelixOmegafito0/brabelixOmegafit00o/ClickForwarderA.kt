/*
 * Click listener that hands each clicked view to the function given at construction.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import android.view.View

class ClickForwarderA(private val handler: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        handler(v)
    }

}
