/*
 * Opens the system message screen using the held group's context, so the clicked view, even null,
 * is ignored.
 */
package app.main.module.ui.home.titlebar

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class OpenSystemMessageClick(private val group: ViewGroup) : (View?) -> Unit {

    override fun invoke(view: View?) {
        //系统消息页面
        group.context.startActivity(NewSystemMessageActivity.intent(group.context))
    }

}
