/*
 * Acts as a click callback that checks a permission, picks one of two message activities by
 * feature flag, and starts it from the held context.
 */
package app.module.feature.measure.view.fragment

import android.content.Context
import android.view.View

import app.core.util.check.PermissionChecker
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

// Opens the system message screen when the context is in the expected state.
internal class MessageClickHandler(private val context: Context) : (View?) -> Unit {

    /**
     * The view argument is never read, so a null view behaves the same, and a denied check does
     * nothing.
     */
    override fun invoke(view: View?) {
        if (
            PermissionChecker.checkPermission(context)
            == PermissionChecker.PERMISSION_GRANTED
        ) {
            // The flag picks NewSystemMessageActivity when enabled, otherwise
            // SystemMessageActivity.
            val intent = if (FeatureFlags.isGuestModeEnabled()) {
                NewSystemMessageActivity.intent(context)
            } else {
                SystemMessageActivity.createIntent(context)
            }

            context.startActivity(intent)
        }
    }
}
