/*
 * Click callback that ignores the clicked view, even null, and starts the Intent from
 * NewSystemMessageActivity.intent using the held group's context.
 */
package app.core.base.view.widget.main

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

private class OpenNewSystemMessage(val group: ViewGroup): (View?) -> Unit {
    override fun invoke(v: View?) {
        group.context.startActivity(NewSystemMessageActivity.intent(group.context))
    }

}
