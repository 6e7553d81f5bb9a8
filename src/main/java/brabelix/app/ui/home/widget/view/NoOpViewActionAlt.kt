package brabelix.app.ui.home.widget.view

import android.view.View

// Alt-form of the singleton no-op body (same role, distinct class).
internal object NoOpViewActionAlt : Function1<View?, Unit> {

    /**
     * Null and non-null views alike are ignored; nothing happens.
     */
    override fun invoke(unused: View?) { }
}
