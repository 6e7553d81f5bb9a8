/*
 * Checks that agreeing on the update warning, when it is opened before sign-up with nobody signed
 * in, returns to RegisterActivity with the account that was passed in.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateWarnActivityTest {

    /** Opened before signing up, with nobody signed in: agreeing goes back to the sign-up form with the account. */
    @Test
    public void agreeingBeforeSigningUpGoesOnToTheSignUpForm() {
        // Logging out first gives the nobody-signed-in state this route depends on.
        UserManager.logout(null);
        // The account, password and the companion's update type go into the intent. The two
        // trailing arguments are null.
        Intent start = UpdateWarnActivity.newIntent(RuntimeEnvironment.getApplication(), "jo@example.org", "secret1",
                UpdateWarnActivity.Companion.getUpdateType(), null, null);
        UpdateWarnActivity activity = Robolectric.buildActivity(UpdateWarnActivity.class, start).setup().get();
        activity.findViewById(R.id.agreeBtn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The click starts RegisterActivity directly, with no looper idling and no server.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jo@example.org", next.getStringExtra(RegisterActivity.KEY_ACCOUNT));
    }
}
