package brabelix.app.ui.home.widget.view

import android.view.View

// Click action that does nothing.
internal object NoOpViewAction : Function1<View?, Unit> {

    /**
     * Null is accepted and any view is ignored, so clicks do nothing.
     */
    override fun invoke(unused: View?) { }
}
