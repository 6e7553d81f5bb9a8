/*
 * Walks a new user through the whole first-run path, from the welcome screen to the main screen,
 * and then through a fresh login. The path goes through consent, sign-up, the sync guide and the
 * main screen, followed by a logout and a login with the same account. click presses a button,
 * waits for the intent it starts, checks the target class and builds that activity from the
 * intent, so the extras carry over to the next step. type fills the account and password fields
 * that the register and login screens share.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** Clicks the button and returns the screen it opens, built from its intent. */
    private static <T extends Activity> T click(Activity activity, int buttonId, Class<T> next) throws InterruptedException {
        activity.findViewById(buttonId).performClick();
        Intent intent = null;
        // Polling stops at the first started intent, or after 100 rounds of 50 ms. If none
        // arrives, intent stays null and the test fails on the class check below.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands the next screen the extras the previous one put
        // in.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static void type(Activity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.accountEt)).setText(account);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
    }

    @Test
    public void aNewAccountMadeFromWelcomeReachesTheMainScreenAndLogsInAgain() throws Exception {
        // a new phone: no current user (CurUser keeps the one an earlier test set in memory)
        CurUser.updateCurrentUser(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GdprDescActivity gdpr = click(welcome, R.id.signUpBtn, GdprDescActivity.class);
        // The check row is clicked before confirming. Confirming then leads on to
        // RegisterActivity.
        gdpr.findViewById(R.id.check_layout).performClick();
        RegisterActivity register = click(gdpr, R.id.confirmBtn, RegisterActivity.class);
        type(register, "new@example.org", "secret1");
        // Registering goes through the local server. The response is handled in the main-looper
        // tasks that click runs.
        SyncMeasureGuideActivity guide = click(register, R.id.registerBtn, SyncMeasureGuideActivity.class);
        click(guide, R.id.guideStartBtn, MainActivity.class);

        // After logout, the original welcome activity is used again to open the login screen.
        UserManager.logout(null);
        LoginActivity login = click(welcome, R.id.loginBtn, LoginActivity.class);
        type(login, "new@example.org", "secret1");
        click(login, R.id.loginBtn, MainActivity.class);
    }
}
