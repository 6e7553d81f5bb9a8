/*
 * Links and unlinks third-party sign-in accounts for a registered user against a local HTTP
 * server. The list has one row per provider, each with a switch as its second child. Clicking a
 * row starts the provider's sign-in activity, whose result the helpers feed back through
 * Robolectric before settling the main looper. After each test both provider libraries sign out.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdAccountListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Sleeps and idles the main looper 20 times, about one second in all. There is no condition to
     * stop early; it simply gives network callbacks time to land.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Rows: facebook, google. */
    private static ViewGroup row(Activity activity, int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.thirdAccountRv)).getChildAt(index);
    }

    private static boolean bound(Activity activity, int index) {
        // The checked state of the row's switch, its second child, is what the screen shows as
        // linked.
        return ((Switch) row(activity, index).getChildAt(1)).isChecked();
    }

    @After
    public void providersForgetTheirUser() {
        LoginManager.getInstance().logOut();
        // Signing both providers out after each test keeps a sign-in from one test from carrying
        // into the next.
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    /** A row's switch opens the provider's sign-in screen, whose result comes back as the system hands it. */
    private static void link(Activity activity, int index, Intent result) throws InterruptedException {
        // Defaults the result code to RESULT_OK, the successful case.
        link(activity, index, Activity.RESULT_OK, result);
    }

    private static void link(Activity activity, int index, int resultCode, Intent result) throws InterruptedException {
        row(activity, index).performClick();
        // The click must have started an activity for result. Its intent is then answered with the
        // given code and data, as if the provider screen had closed.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, resultCode, result);
        settle();
    }

    @Test
    public void facebookAndGoogleAreLinkedThroughTheirSignInAndOneIsUnlinked() throws Exception {
        UserModel user = new UserModel();
        user.account = "linked@example.net";
        user.email = user.account;
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();

        ThirdAccountListActivity activity = Robolectric.buildActivity(ThirdAccountListActivity.class).setup().get();
        // Settling before the first link lets the initial list load finish, so later clicks act on
        // loaded rows.
        settle();
        // backing out of Google's screen leaves the row as it was, with no toast
        link(activity, 1, Activity.RESULT_CANCELED, new Intent().putExtra("status", 12501));
        assertFalse(bound(activity, 1));
        assertEquals(0, ShadowToast.shownToastCount());
        // Each successful result carries an id plus either a token or an email, matching the
        // extras fed to each row.
        link(activity, 0, new Intent().putExtra("id", "f-1").putExtra("access_token", "token-f-1"));
        link(activity, 1, new Intent().putExtra("id", "g-1").putExtra("email", "linked@example.net"));
        assertTrue(bound(activity, 0));
        assertTrue(bound(activity, 1));

        // Clicking a linked row asks for confirmation. The dialog's second button confirms the
        // unlink.
        row(activity, 1).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.button_layout)).getChildAt(1).performClick();
        settle();
        assertFalse(bound(activity, 1));
        // the server's list has Facebook alone
        activity = Robolectric.buildActivity(ThirdAccountListActivity.class).setup().get();
        settle();
        // A fresh activity loads the list again, so this shows the unlink was stored on the
        // server, not only shown on screen.
        assertTrue(bound(activity, 0));
        assertFalse(bound(activity, 1));
    }
}
