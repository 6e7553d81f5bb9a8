/*
 * Acts as a click listener that opens a system message screen, using the guest-mode feature flag
 * to choose which activity's intent to start, and only after the permission check returns granted.
 */
package app.core.ui.measure.fragment.action

import android.content.Context
import android.view.View
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import app.core.util.check.PermissionChecker

class SystemMessageClickAction(private val context: Context) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Any other result makes the click do nothing.
        if(PermissionChecker.checkPermission(context) == PermissionChecker.PERMISSION_GRANTED) {
            val intent = if (FeatureFlags.isGuestModeEnabled()) NewSystemMessageActivity.intent(context)
                    else SystemMessageActivity.createIntent(context)
            context.startActivity(intent)
        }
    }
}
