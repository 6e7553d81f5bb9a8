/*
 * Registers an account on a local API server, opens the main screen and then the delete account
 * screen, and checks both answers of the confirmation dialog. Cancel leaves the session in place.
 * Confirm logs out, starts the welcome screen as a new cleared task, sets a preference flag, and
 * leaves the server refusing a login with the old credentials. The press helper acts on the latest
 * dialog, so each press must follow the click that shows it.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.main.core.user.usecase.RegisterCase;
import app.main.module.domain.user.LoginCase;
import app.module.feature.common.util.storage.SpHelper;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** Presses a button of the confirmation dialog and lets the answer arrive. */
    private static void press(int buttonId) throws InterruptedException {
        // The latest dialog is the confirmation the delete button has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        // Waits up to 40 rounds of 50 ms but stops as soon as the user is logged out. For cancel
        // it runs the full two seconds, because the session stays.
        for (int i = 0; i < 40 && UserManager.isLoggedIn(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void confirmedDeletionRemovesTheAccountAndEndsTheSession() throws Exception {
        UserModel user = new UserModel();
        user.account = "delete.me@example.net";
        user.email = user.account;
        // Registration finishes synchronously and leaves the user logged in, which the cancel
        // check relies on.
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        // the main screen below listens for the logout
        Robolectric.buildActivity(MainActivity.class).setup();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();

        // cancel keeps everything
        activity.findViewById(R.id.delete_account).performClick();
        press(R.id.tv_cancel);
        assertTrue(UserManager.isLoggedIn());

        activity.findViewById(R.id.delete_account).performClick();
        // Clears earlier starts recorded on the application so the next one read is the welcome
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(R.id.tv_confirm);
        assertFalse(UserManager.isLoggedIn());
        // One more idle lets pending main-thread work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The flags are compared whole: new task and clear task, and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome.getFlags());
        assertTrue(SpHelper.getBoolean("delete_account", false, 0L));
        // test() records the login outcome, awaitDone waits up to five seconds, and the first
        // error is taken, so a successful login throws on get(0) instead of reaching the
        // assertion.
        Throwable refused = new LoginCase().login("delete.me@example.net", "secret1").test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertNotNull(refused);
    }
}
