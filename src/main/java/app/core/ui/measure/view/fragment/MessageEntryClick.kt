/*
 * Click handler that opens a system message screen only when the permission check reports granted;
 * otherwise the click does nothing.
 */
package app.core.ui.measure.view.fragment

import android.content.Context
import android.view.View
import app.core.util.check.PermissionChecker
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

internal class MessageEntryClick(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        if (PermissionChecker.checkPermission(context) == PermissionChecker.PERMISSION_GRANTED) {
            context.startActivity(
                if (FeatureFlags.isGuestModeEnabled()) {
                    NewSystemMessageActivity.intent(context)
                } else {
                    SystemMessageActivity.createIntent(context)
                }
            )
        }
    }
}
