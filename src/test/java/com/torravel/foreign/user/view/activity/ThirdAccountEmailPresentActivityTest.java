/*
 * Checks the screen that asks a social-login user for an email address. An address the server does
 * not know leads on to RegisterActivity with the address passed along. An address that is already
 * registered leads to ThirdAccountBindEmailActivity, carrying the social openid so it can be bound
 * with that account's password. A second test checks the title text and that the back arrow
 * finishes the screen. submit builds a fresh activity, types the address, clicks confirm, pumps
 * the main looper and returns the intent the screen started.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdAccountEmailPresentActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private static Intent submit(String email) throws InterruptedException {
        Intent intent = ThirdAccountEmailPresentActivity.createIntent(RuntimeEnvironment.getApplication(), "facebook", "fb-1");
        ThirdAccountEmailPresentActivity activity = Robolectric.buildActivity(ThirdAccountEmailPresentActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.loginEmailAddressEt)).setText(email);
        activity.findViewById(R.id.confirmBtn).performClick();
        // The loop runs a fixed 20 rounds of 50 ms, about one second, for the server lookup.
        // getNextStartedActivity is null if nothing was started in that time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNewEmailGoesOnToSignUpAKnownOneToBindingWithItsPassword() throws Exception {
        // No account exists for this address, so the screen treats it as new.
        Intent next = submit("jo@example.org");
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jo@example.org", next.getStringExtra(RegisterActivity.KEY_ACCOUNT));

        UserModel user = new UserModel();
        user.account = "kim@example.org";
        user.email = user.account;
        // The account is registered and then logged out before the second submit, so only its
        // existence on the server decides the route.
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        UserManager.logout(null);
        next = submit("kim@example.org");
        assertEquals(ThirdAccountBindEmailActivity.class.getName(), next.getComponent().getClassName());
        // The openid "fb-1" given to createIntent must reach the bind screen under this extra key.
        assertEquals("fb-1", next.getStringExtra("extra_third_party_openid"));
    }

    @Test
    public void theScreenIsTitledAddYourEmailAndItsBackArrowClosesIt() {
        Intent intent = ThirdAccountEmailPresentActivity.createIntent(RuntimeEnvironment.getApplication(), "facebook", "fb-2");
        ThirdAccountEmailPresentActivity activity = Robolectric.buildActivity(ThirdAccountEmailPresentActivity.class, intent).setup().get();
        TitleBar bar = activity.findViewById(R.id.titleBar);
        assertEquals(activity.getString(R.string.perfect_mailbox), bar.getTitleTv().getText().toString());
        // This runs without the local server, because showing the title and finishing need no
        // request.
        bar.getBackBtn().performClick();
        assertTrue(activity.isFinishing());
    }
}
