/*
 * Click callback that ignores the clicked view and, on every invocation, launches SetGoalActivity
 * with an explicit Intent built from the parent layout's context.
 */
package app.core.base.view.widget.main

import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity
import org.jetbrains.anko._RelativeLayout

internal class OpenSetGoalClick(val parent: _RelativeLayout):(View?)->Unit{
    override fun invoke(p1: View?) {
        parent.context.startActivity(Intent(parent.context, SetGoalActivity::class.java))
    }

}
