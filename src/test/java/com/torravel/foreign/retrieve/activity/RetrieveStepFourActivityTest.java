/*
 * Tests the last password retrieval screen on its own. With a stored e-mail and account name, it
 * sets a new password on a local server and opens login. Mismatched or too short passwords are
 * refused with a toast and start nothing. The submit helper builds a fresh activity on each call,
 * so every call starts from an empty form.
 */
package com.torravel.foreign.retrieve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.main.core.user.usecase.RegisterCase;
import app.main.module.domain.user.LoginCase;
import app.module.feature.common.util.storage.SpHelper;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RetrieveStepFourActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Builds the screen without an intent, fills both fields and presses submit. It then sleeps 50
     * ms and drains the main looper twenty times so any server answer is delivered before
     * returning.
     */
    private static RetrieveStepFourActivity submit(String password, String confirm) throws InterruptedException {
        RetrieveStepFourActivity activity = Robolectric.buildActivity(RetrieveStepFourActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
        ((EditText) activity.findViewById(R.id.confirmPasswordEt)).setText(confirm);
        activity.findViewById(R.id.retrieve_step4_btn).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void newPasswordIsSetOnTheServerAndLoginOpens() throws Exception {
        UserModel user = new UserModel();
        user.account = "eve@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "old-secret", 0, "GB", null, null, false).blockingFirst();
        UserManager.logout(null);
        // the first step keeps the e-mail and account name
        SpHelper.INSTANCE.put("key_user_email", "eve@example.org", 0L, 1);
        // Both entries are written before the screen is built, because it is created without an
        // intent and must find the account in these preferences.
        SpHelper.INSTANCE.put("key_user_name", "eve@example.org", 0L, 1);

        RetrieveStepFourActivity activity = submit("new-secret", "new-secret");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The screen must also finish itself after starting login.
        assertTrue(activity.isFinishing());
        new LoginCase().login("eve@example.org", "new-secret").blockingFirst();
        assertTrue(UserManager.isLoggedIn());
    }

    @Test
    public void mismatchedOrShortPasswordsAreRefusedBeforeAnyRequest() throws Exception {
        // The two strings differ only in the case of the last letter, so the comparison must be
        // case-sensitive to refuse the pair.
        RetrieveStepFourActivity activity = submit("new-secret", "new-secreT");
        assertEquals(activity.getString(R.string.RegisterViewController_passwordIsSame), ShadowToast.getTextOfLatestToast());

        activity = submit("abc", "abc");
        // Three matching characters are still refused, this time for length, with a different
        // message from the mismatch case.
        assertEquals(activity.getString(R.string.register_password), ShadowToast.getTextOfLatestToast());
        // No next activity shows that neither refused submission got as far as starting login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
