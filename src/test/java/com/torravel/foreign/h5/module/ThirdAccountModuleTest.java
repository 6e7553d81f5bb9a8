/*
 * Drives the third-party login bridge against a local test server. The first test links a Facebook
 * account through the API and waits for the account list to show it. It then has a page send a
 * Google login through the WebView prompt channel, and expects the list's Google row to switch on
 * and the page to close. The second test sends an error instead of a login. It expects the
 * registered Google listener to get the error first and the page-finish local broadcast to follow.
 */
package com.torravel.foreign.h5.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ThirdLoginManager;
import com.dravanex.brabelix.R;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.system.view.activity.ThirdAccountListActivity;
import com.torravel.foreign.user.model.UserModel;
import core.app.module.login.callback.GoogleLoginListener;

import org.jetbrains.annotations.NotNull;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ThirdAccountModuleTest {

    /**
     * Starts one AppServer and publishes its reported URL as the API host. A host that is already
     * set, by the environment or by another test class in the same JVM, is kept.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void aPagesGoogleLoginLinksTheAccountShownInTheListAndClosesThePage() throws Exception {
        UserModel user = new UserModel();
        user.account = "weblink@example.net";
        user.email = user.account;
        // blockingFirst waits for the first emitted registration result, so the account exists
        // before the bind request below uses it.
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        // Binds Facebook on the server before the list opens, so the list's first load already
        // shows row 0 switched on.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "third_accounts/bind_third_account",
                new RequestParams().put("third_party", "facebook").put("third_openid", "f-7"));
        ThirdAccountListActivity accounts = Robolectric.buildActivity(ThirdAccountListActivity.class).setup().get();
        // the list's first answer (Facebook, the first row, on) has come: a late one would undo the page's link
        ViewGroup rows = accounts.findViewById(R.id.thirdAccountRv);
        // Polls for at most 100 × 50 ms, about 5 seconds. The assertion after it fails the test if
        // the row never switched on.
        waitUntilOn(rows, 0);
        assertTrue(on(rows, 0));
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.newIntent(RuntimeEnvironment.getApplication(), "third_login.html", false)).setup().get();
        WebView webView = page.findViewById(R.id.webview);

        // A prompt whose message is a JSON object with method, params and id is how the page calls
        // a module. The default value is empty and no result object is passed.
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "third_login.html", "{\"method\":\"webThirdLogin\","
                + "\"params\":{\"third_party\":\"google\",\"third_openid\":\"g-7\",\"email\":\"weblink@example.net\"},\"id\":1}", "", null);
        // the Google row (second) is switched on once the server linked the login
        waitUntilOn(rows, 1);

        // Both conditions are checked after the wait, by which time the login callback has already
        // closed the page.
        assertTrue(page.isFinishing());
        assertTrue(on(rows, 1));
    }

    /**
     * Row children follow the list order, Facebook first and Google second. Child 1 of a row is
     * its switch, and a row not yet bound counts as off.
     */
    private static boolean on(ViewGroup rows, int row) {
        ViewGroup party = (ViewGroup) rows.getChildAt(row);
        return party != null && ((Switch) party.getChildAt(1)).isChecked();
    }

    /**
     * Sleeping lets background responses arrive, and idling the main looper runs the UI updates
     * they posted. The method returns quietly on timeout and leaves the check to the caller.
     */
    private static void waitUntilOn(ViewGroup rows, int row) throws InterruptedException {
        for (int i = 0; i < 100 && !on(rows, row); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pageErrorIsPassedOnNotLoggedIn() {
        List<String> events = new ArrayList<>();
        // The listener is set on a shared singleton, so it replaces whatever any earlier code
        // installed. It records a successful login or the error text.
        ThirdLoginManager.INSTANCE.setGoogleLoginListener(new GoogleLoginListener() {
            @Override public void onSuccess(@NotNull String openId, @NotNull String email) { events.add("login"); }
            @Override public void onMessage(String msg) { }
            @Override public void onCancel() { }
            @Override public void onError(String msg) { events.add("error " + msg); }
        });
        Context ctx = RuntimeEnvironment.getApplication();
        // Records any local broadcast with the page-finish action.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { events.add("finish"); }
        }, new IntentFilter("broadcast_h5_finish"));

        // Parameters holding only "err" take the error path: no login happens, and the value
        // "cancelled" is passed on as the message.
        new ThirdAccountModule(ctx).webThirdLogin(Map.of("err", "cancelled")::get, args -> { }, args -> { });
        // Local broadcasts are delivered through the main looper, so idling it is needed before
        // the finish event appears.
        ShadowLooper.idleMainLooper();

        // The order matters: the listener hears the error before the page is told to finish.
        assertEquals(List.of("error cancelled", "finish"), events);
    }
}
