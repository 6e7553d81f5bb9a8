/*
 * Checks the screen that binds a social login to an email account. It covers three attempts: an
 * address without a domain gets the local format error, a wrong password gets the server's
 * message, and the right password signs in to the existing account and opens the sync guide. Each
 * attempt builds a fresh activity through submit. The test first registers the account, then logs
 * out and saves a tourist user as current, so the screen opens as it would for a visitor.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdAccountBindEmailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A server is started only when no earlier test class in this JVM has set the host
        // property, so classes that make the same check share the first server.
        if (System.getProperty("brabelix.api.host") == null) {
            // Port 0 lets the server take any free port, and its URL becomes the API host the app
            // calls.
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private static ThirdAccountBindEmailActivity submit(String email, String password) throws InterruptedException {
        ThirdAccountBindEmailActivity activity = Robolectric.buildActivity(ThirdAccountBindEmailActivity.class,
                ThirdAccountBindEmailActivity.createIntent(RuntimeEnvironment.getApplication(), "facebook", "fb-42")).setup().get();
        ((EditText) activity.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) activity.findViewById(R.id.loginPasswordEt)).setText(password);
        activity.findViewById(R.id.confirmBtn).performClick();
        // The loop always runs all 30 rounds of 50 ms, about 1.5 s. Each round runs the
        // main-looper tasks the response posted, so the toast or the next activity is in place
        // before the caller asserts.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theSocialLoginIsMergedIntoTheAccountWithThatPassword() throws Exception {
        UserModel user = new UserModel();
        user.account = "merge.me@example.net";
        user.email = user.account;
        // blockingFirst waits until registration finishes, so the account and its password exist
        // on the server before any bind attempt.
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        // Logging out clears the session that registration opened, so the later isLoggedIn checks
        // reflect only the bind.
        UserManager.logout(null);
        // the screen opens for the tourist in use
        UserModel tourist = new UserModel();
        tourist.userId = 9001;
        UserStore.saveUser(tourist);
        CurUser.updateCurrentUser(tourist);

        // "merge.me" has no domain, so the screen's own email check rejects it and shows the
        // register_email_error string.
        ThirdAccountBindEmailActivity activity = submit("merge.me", "secret1");
        assertEquals(activity.getString(R.string.register_email_error), ShadowToast.getTextOfLatestToast());

        activity = submit("merge.me@example.net", "wrong12");
        // This text is compared as a literal, not as a string resource.
        assertEquals("wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        // A failed bind must neither open another screen nor leave anyone signed in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserManager.isLoggedIn());

        activity = submit("merge.me@example.net", "secret1");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncMeasureGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.isLoggedIn());
        assertEquals("merge.me@example.net", UserManager.getCurrentUser().account);
    }
}
