package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysSignedOut() throws Exception {
        UserModel user = new UserModel();
        user.account = "login@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "right", 0, "GB", null, null, false).blockingFirst();
        UserManager.logout(null);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.accountEt)).setText("login@example.org");
        ((EditText) activity.findViewById(R.id.passwordEt)).setText("wrong");
        activity.findViewById(R.id.loginBtn).performClick();
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void aGoogleSignInWithNoAccountShowsTheError() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.googleBtn).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());

        assertEquals("12500: Google sign-in is not available", ShadowToast.getTextOfLatestToast());
    }
}
