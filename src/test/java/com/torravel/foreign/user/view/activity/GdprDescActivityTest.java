/*
 * Tests the statement screen under Robolectric for a stored, current user who holds an old
 * session. It clicks the confirm button and the tick box, then inspects the started intent, the
 * session key, the stored user and the saved version key.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.module.feature.common.util.storage.SpHelper;
import app.shared.core.base.system.info.AppInfo;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GdprDescActivityTest {

    /** Confirm does nothing but remind until the statement is ticked; then the stored user goes on to the main screen as a new task, with no session. */
    @Test
    public void tickedStatementLeadsTheStoredUserToTheMainScreen() {
        UserModel user = new UserModel();
        user.userId = 93L;
        user.nickName = "Fay";
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        // A non-empty session is set so the later check can show that it was cleared to the empty
        // string.
        UserManager.setSession("old-session");
        GdprDescActivity activity = Robolectric.buildActivity(GdprDescActivity.class).setup().get();

        activity.findViewById(R.id.confirmBtn).performClick();
        // ShadowDialog only records that some dialog was shown; the reminder's text is not
        // checked.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.check_layout).performClick();
        activity.findViewById(R.id.confirmBtn).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must equal exactly this pair, so any other flag on the intent would fail the
        // comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals("", UserManager.getSessionKey());
        // Looking the user up by id shows that the stored user and its nickname remain after the
        // move to the main screen.
        assertEquals("Fay", UserStore.findUser(93L).nickName);
        // the first-run screens count as done
        assertEquals(AppInfo.versionName, SpHelper.INSTANCE.getString("key_version_code", "-", 0L));
    }
}
