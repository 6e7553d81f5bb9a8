/*
 * Tests the sign-up screen against the AppServer. signUp builds RegisterActivity from
 * newRegisterIntent with a given account and password, types a nickname, presses register and
 * waits for the screen to finish. The tests then read the toast, the started activity, the
 * logged-in flag and the stored user. A successful sign-up opens the guide and allows a later
 * login, while an empty or malformed e-mail, a short password or a taken account each leave the
 * user signed out.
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

import app.main.module.domain.user.LoginCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Waits up to 100 rounds of 50 ms, about five seconds, but stops early once the activity is
     * finishing; a refused sign-up never finishes, so those calls wait the full time.
     */
    private static RegisterActivity signUp(String account, String password) throws InterruptedException {
        Intent intent = RegisterActivity.newRegisterIntent(RuntimeEnvironment.getApplication(), account, password, "GB", null);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.nicknameEt)).setText("Fay");
        activity.findViewById(R.id.registerBtn).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void signUpKeepsTheAccountAndOpensTheGuide() throws Exception {
        RegisterActivity activity = signUp("fay@example.org", "secret1");

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SyncMeasureGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(UserManager.isLoggedIn());
        assertEquals("Fay", UserStore.getLoginUser().nickName);

        // Logging out and back in with the same password shows that the account reached the server
        // and not only the local store.
        UserManager.logout(null);
        new LoginCase().login("fay@example.org", "secret1").blockingFirst();
        assertTrue(UserManager.isLoggedIn());
    }

    @Test
    public void aMalformedEmailIsRefused() throws Exception {
        RegisterActivity activity = signUp("not-an-email", "secret1");
        assertEquals(activity.getString(R.string.register_email_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void anEmptyOrTakenAccountOrShortPasswordSignsNobodyUp() throws Exception {
        RegisterActivity activity = signUp("", "secret1");
        assertEquals(activity.getString(R.string.feedBack_email_address_prompt), ShadowToast.getTextOfLatestToast());
        // "abc" has three characters and is refused with the password prompt, while the
        // seven-character "secret1" is accepted; this test does not pin down the exact minimum.
        activity = signUp("gus@example.org", "abc");
        assertEquals(activity.getString(R.string.register_password), ShadowToast.getTextOfLatestToast());

        signUp("gus@example.org", "secret1");
        UserManager.logout(null);
        // Clears intents left by the successful sign-up above, so the null check below only sees
        // what the refused attempt starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity = signUp("gus@example.org", "secret2");
        assertEquals("account exists", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.isLoggedIn());
    }
}
