/*
 * Runs sign-up and sign-in end to end through RegisterCase and LoginCase against the AppServer at
 * the host property, then checks the user store, the current user and the logged-in flag. The
 * tests cover a round trip of register, log out and log in, the server's refusals, and a session
 * key the server rejects, which must log the user out through the app's logout receiver.
 */
package com.torravel.foreign.user.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import app.main.module.domain.user.LoginCase;
import app.module.feature.common.util.storage.SpHelper;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.base.exception.BizErrorException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // one stand-in per test run: the host setting is read once
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Builds an unsaved user whose account and email are the same address, with a fixed nickname,
     * gender and height that the sign-in test reads back.
     */
    private static UserModel newUser(String account) {
        UserModel user = new UserModel();
        user.account = account;
        user.email = account;
        user.nickName = "Ann";
        user.gender = 0;
        user.height = 165f;
        return user;
    }

    @Test
    public void signUpThenSignInKeepsTheUserInTheDatabase() {
        new RegisterCase().register(newUser("ann@example.org"), "secret", 0, "GB", null, null, false).blockingFirst();
        // Registering leaves a login user in the store; its server-given id is kept so it can be
        // compared with the one stored after signing in again.
        long serverId = UserStore.getLoginUser().userId;
        UserManager.logout(null);
        assertFalse(UserManager.isLoggedIn());

        new LoginCase().login("ann@example.org", "secret").blockingFirst();

        assertTrue(UserManager.isLoggedIn());
        UserModel stored = UserStore.getLoginUser();
        assertEquals(serverId, stored.userId);
        assertEquals("Ann", stored.nickName);
        assertEquals(165f, stored.height, 0f);
        assertEquals(stored.userId, CurUser.getCurUser().userId);
    }

    @Test
    public void wrongPasswordOrTakenAccountIsRefusedAndNothingIsStored() {
        new RegisterCase().register(newUser("bob@example.org"), "right", 0, "GB", null, null, false).blockingFirst();
        UserManager.logout(null);
        try {
            // blockingFirst rethrows the stream's error, so the server's refusal arrives as a
            // BizErrorException carrying the server's message; reaching fail() means the login was
            // accepted.
            new LoginCase().login("bob@example.org", "wrong").blockingFirst();
            fail();
        } catch (BizErrorException e) {
            assertEquals("wrong account or password", e.getMessage());
        }
        try {
            new RegisterCase().register(newUser("bob@example.org"), "other", 0, "GB", null, null, false).blockingFirst();
            fail();
        } catch (BizErrorException e) {
            assertEquals("account exists", e.getMessage());
        }
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsTheUserOut() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The logout receiver is registered for the logout action, so the broadcast sent when the
        // server rejects the session reaches the app.
        LocalBroadcastManager.getInstance(app).registerReceiver(app.getLogoutReceiver(),
                new IntentFilter("kit_new_action_user_logout"));
        new RegisterCase().register(newUser("cid@example.org"), "pw", 0, "GB", null, null, false).blockingFirst();
        // Replaces the stored session key with a value the server never issued, so the next
        // authenticated request is rejected.
        SpHelper.INSTANCE.put("session_key", "stale", 0L, 1);

        // The refused update makes post return null; idle() then runs the logout broadcast that
        // LocalBroadcastManager queued on the main looper.
        assertNull(ApiClient.getInstance().post(ApiConfig.INSTANCE.getUserUrl() + "users/update_user.json",
                new RequestParams().put("nickname", "Cid")));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserManager.isLoggedIn());
        assertNull(UserStore.getLoginUser());
    }
}
