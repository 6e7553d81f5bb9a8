/*
 * Click callback that opens the system-message screen through the held group's context; the
 * clicked view is ignored.
 */
package app.main.core.ui.home.widget

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class OpenSystemMessageClick(private val group: ViewGroup) : (View?) -> Unit {
    fun openSystemMessage(v: View?) {
        val context = group.context
        context.startActivity(NewSystemMessageActivity.intent(group.context))
    }

    override fun invoke(v: View?) {
        openSystemMessage(v)
    }

}
