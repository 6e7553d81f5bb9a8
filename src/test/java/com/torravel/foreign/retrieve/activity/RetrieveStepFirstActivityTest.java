/*
 * Walks the whole password retrieval flow against a local API server. It registers an account,
 * logs out, follows the forgot-password link from login, passes steps one, two and four, and then
 * logs in with the new password. Each screen is built from the intent the previous one started, so
 * a wrong target at any step breaks the chain.
 */
package com.torravel.foreign.retrieve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.main.core.user.usecase.RegisterCase;
import app.main.module.domain.user.LoginCase;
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

@RunWith(RobolectricTestRunner.class)
public class RetrieveStepFirstActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Clicks the button, then sleeps and drains the main looper twenty times, about a second, so
     * background requests can post their results. It returns the next started activity, or null if
     * nothing was started.
     */
    private static Intent click(Activity activity, int buttonId) throws InterruptedException {
        activity.findViewById(buttonId).performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void retrievalFromTheFirstStepResetsThePasswordForSignIn() throws Exception {
        UserModel user = new UserModel();
        user.account = "rita@example.org";
        user.email = user.account;
        // blockingFirst makes registration finish before the flow begins, so the account exists on
        // the server, and logout then clears the session.
        new RegisterCase().register(user, "old-secret", 0, "GB", null, null, false).blockingFirst();
        UserManager.logout(null);

        // the login screen's link takes the account typed there
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.accountEt)).setText("rita@example.org");
        // Step one is built from the intent the login link started, so it receives whatever that
        // screen passes, and the account field is still filled again here.
        Activity first = Robolectric.buildActivity(RetrieveStepFirstActivity.class, click(login, R.id.forgotPasswordTv)).setup().get();
        ((EditText) first.findViewById(R.id.loginUserName)).setText("rita@example.org");
        Intent next = click(first, R.id.retrieve_step1_btn);
        assertEquals(RetrieveStepSecondActivity.class.getName(), next.getComponent().getClassName());

        // Step two's button is pressed with no input, and the intent it starts builds step four
        // directly.
        next = click(Robolectric.buildActivity(RetrieveStepSecondActivity.class, next).setup().get(), R.id.retrieve_step2_btn);
        Activity fourth = Robolectric.buildActivity(RetrieveStepFourActivity.class, next).setup().get();
        ((EditText) fourth.findViewById(R.id.passwordEt)).setText("new-secret");
        ((EditText) fourth.findViewById(R.id.confirmPasswordEt)).setText("new-secret");
        // Submitting matching new passwords on step four must lead back to the login screen.
        assertEquals(LoginActivity.class.getName(), click(fourth, R.id.retrieve_step4_btn).getComponent().getClassName());

        // Logging in with the new password is the final check, because blockingFirst throws if the
        // server refuses it.
        new LoginCase().login("rita@example.org", "new-secret").blockingFirst();
        assertTrue(UserManager.isLoggedIn());
    }
}
