/*
 * Exercises the sign-in screen under Robolectric against the AppServer at the host property: a
 * wrong password, plus Facebook and Google sign-in results fed back as activity results and the
 * screens those results start. The helpers build the screen, click a provider button, answer the
 * recorded result-intent with a chosen code and data, and pump the main looper while background
 * work finishes. next() builds whichever activity was started last, using that activity's own
 * intent. The @After hook logs out of both providers so that one test's provider user does not
 * carry over into the next.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.client.core.account.data.ThirdPartyApi;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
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
        // Polls up to 50 times, 100 ms apart, for about five seconds in all; the toast only
        // appears after the main looper is idled once the server has replied.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(UserManager.isLoggedIn());
    }

    @After
    public void providersForgetTheirUser() {
        // Facebook's and Google's sign-in are process-wide, as on a phone
        LoginManager.getInstance().logOut();
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    /**
     * Sleeps and idles 30 times, 50 ms each, for about 1.5 seconds, with no early exit, so callers
     * always wait the full time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The button opens the provider's sign-in screen, whose result comes back as the system hands it. */
    private static LoginActivity signInWith(int button, int resultCode, Intent result) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // signIn is used without a check, so a button that started nothing for result fails here
        // with a NullPointerException.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, resultCode, result);
        settle();
        return activity;
    }

    /** Opens the screen that the last one started. */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class named in the recorded intent is loaded and must be an Activity subclass, and
        // it is built with that same intent so it keeps the extras the app passed.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void aNewFacebookUserSignsUpThroughTheThirdAccountScreensThenSignsStraightIn() throws Exception {
        // Result data carrying an id, an e-mail and an access token, returned as the Facebook
        // result in each round below.
        Intent facebookUser = new Intent().putExtra("id", "fb-501").putExtra("email", "fb.new@example.org")
                .putExtra("access_token", "token-501");
        // For an unknown Facebook id, sign-in starts a follow-up screen that asks for an e-mail
        // instead of opening the main screen.
        Activity screen = next(signInWith(R.id.facebookBtn, Activity.RESULT_OK, facebookUser));
        // a new e-mail: it is filled in, the account is signed up, and the guide opens the main screen
        ((EditText) screen.findViewById(R.id.loginEmailAddressEt)).setText("fb.new@example.org");
        screen.findViewById(R.id.confirmBtn).performClick();
        settle();
        screen = next(screen);
        ((EditText) screen.findViewById(R.id.passwordEt)).setText("secret1");
        screen.findViewById(R.id.registerBtn).performClick();
        settle();
        screen = next(screen);
        screen.findViewById(R.id.guideStartBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.isLoggedIn());

        // Once signed up, the same Facebook id signs straight in, and the current user's account
        // is the e-mail given during sign-up.
        UserManager.logout(null);
        LoginActivity login = signInWith(R.id.facebookBtn, Activity.RESULT_OK, facebookUser);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("fb.new@example.org", UserManager.getCurrentUser().account);

        UserManager.logout(null);
        // A cancelled result with null data does not finish the screen, sign anyone in or show a
        // toast.
        login = signInWith(R.id.facebookBtn, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aLinkedGoogleAccountSignsStraightInAndAResultWithNoAccountShowsTheError() throws Exception {
        // This Google id is not linked yet, so the first sign-in goes to
        // ThirdAccountEmailPresentActivity, which carries the Google id as its open id extra.
        Intent googleAccount = new Intent().putExtra("id", "g-502").putExtra("email", "g.user@example.org");
        Intent next = shadowOf(signInWith(R.id.googleBtn, Activity.RESULT_OK, googleAccount)).getNextStartedActivity();
        assertEquals(ThirdAccountEmailPresentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g-502", next.getStringExtra("extra_third_party_openid"));

        UserModel user = new UserModel();
        user.account = "g.user@example.org";
        user.email = user.account;
        // Registers the e-mail and binds the Google id to it; test() subscribes without waiting,
        // so settle() gives the binding time to reach the server.
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        new ThirdPartyApi().bindThirdAccount("google", "g-502").test();
        settle();
        UserManager.logout(null);
        LoginActivity login = signInWith(R.id.googleBtn, Activity.RESULT_OK, googleAccount);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("g.user@example.org", UserManager.getCurrentUser().account);

        UserManager.logout(null);
        // backing out of Google's screen: its intent carries SIGN_IN_CANCELLED
        login = signInWith(R.id.googleBtn, Activity.RESULT_CANCELED, new Intent().putExtra("status", 12501));
        assertFalse(login.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        // A successful code with empty data holds no account, so an error toast is shown and the
        // screen stays open with nobody signed in.
        login = signInWith(R.id.googleBtn, Activity.RESULT_OK, new Intent());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());
        assertEquals("12500: The sign-in result holds no account", ShadowToast.getTextOfLatestToast());
    }
}
