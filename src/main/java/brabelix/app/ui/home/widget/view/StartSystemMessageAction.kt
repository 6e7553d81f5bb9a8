package brabelix.app.ui.home.widget.view

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

// Opens the system messages screen from the captured view group's context.
internal class StartSystemMessageAction(private val panelGroup: ViewGroup) : Function1<View?, Unit> {

    override fun invoke(unused: View?) {
        // The clicked view is ignored; panelGroup's context builds and launches the intent, so
        // null views work.
        val launchIntent = NewSystemMessageActivity.intent(panelGroup.context)
        panelGroup.context.startActivity(launchIntent)
    }
}
