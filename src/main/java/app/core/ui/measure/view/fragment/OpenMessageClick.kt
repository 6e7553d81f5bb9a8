/*
 * On every click, opens NewSystemMessageActivity from the held group's context, ignoring the
 * clicked view and checking nothing first.
 */
package app.core.ui.measure.view.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class OpenMessageClick(private val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        group.context.startActivity(NewSystemMessageActivity.intent(group.context))
    }
}
