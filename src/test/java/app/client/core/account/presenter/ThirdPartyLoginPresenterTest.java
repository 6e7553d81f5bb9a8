/*
 * Drives the third-party login presenter against a local AppServer and checks which view callback
 * each request ends in. The stub LoginView records the callbacks that matter as short strings in
 * events, and its other methods do nothing. next() pumps the main looper until a callback arrives,
 * so the test can take the callbacks one by one in order.
 */
package app.client.core.account.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.client.core.account.view.login.LoginView;
import appserver.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A server is started only when no earlier test class has set the property.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * View callbacks add to this list and next() removes from its front, so each assertion sees
     * the oldest callback not yet checked.
     */
    private final List<String> events = new ArrayList<>();
    private final LoginView view = new LoginView() {
        @NotNull @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(@NotNull Intent intent) { }
        @Override public void startActivityAndFinish(@NotNull Intent intent) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showContent() { }
        @Override public void showError() { }
        @Override public void showMessage(String msg) { }
        // Both flags go into the string, so a single assertion checks them together, e.g. "allowed
        // false false".
        @Override public void onLoginAllowed(@NotNull String email, @NotNull String thirdParty, @NotNull String openid, boolean allowLogin, boolean emailPresent) {
            events.add("allowed " + allowLogin + " " + emailPresent);
        }
        @Override public void onEmailChecked(@NotNull String thirdParty, @NotNull String openid, @NotNull String email) { events.add("email " + email); }
        @Override public void onBindWithPassword(@NotNull String thirdParty, @NotNull String openid, @NotNull String email, @NotNull String password) { events.add("bound"); }
        @Override public void onThirdPartyLoginSuccess() { events.add("signed in"); }
        @Override public void onThirdPartyLoginError() { events.add("sign-in failed"); }
    };

    /**
     * Waits for at most 100 rounds of 20 ms, about two seconds, and idles the main looper each
     * round so that posted callbacks run. If nothing arrives, remove(0) on the empty list throws
     * and the test fails.
     */
    private String next() throws InterruptedException {
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.remove(0);
    }

    @Test
    public void eachServerAnswerReachesItsCallback() throws Exception {
        ThirdPartyLoginPresenter presenter = new ThirdPartyLoginPresenter(view);

        // a login the server has not linked, with an e-mail no account has: login is not allowed and the e-mail is unknown
        presenter.checkThirdPartyLogin("facebook", "fb-1", "third.party@example.net");
        assertEquals("allowed false false", next());

        presenter.checkEmail("facebook", "fb-1", "third.party@example.net");
        assertEquals("email third.party@example.net", next());

        // an openid the server doesn't know is refused, and only this call tells the view
        presenter.thirdPartyLogin("facebook", "fb-unknown");
        assertEquals("sign-in failed", next());
    }
}
