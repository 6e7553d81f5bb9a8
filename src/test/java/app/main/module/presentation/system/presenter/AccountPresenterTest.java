/*
 * Checks that AccountPresenter.logout reports success to its view once for a live session and not
 * again after that session is gone. A user is registered through RegisterCase against the local
 * AppServer, whose URL is published in the brabelix.api.host property. The test then calls logout
 * twice, and the view counts onLogoutSuccess calls in the successes field.
 */
package app.main.module.presentation.system.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    /**
     * Starts the server on port 0, which picks a free port, and only when no host is set yet, so
     * every test class run in the same JVM uses the first server started.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Counts onLogoutSuccess calls for this test instance; it is only read after the waits in
     * logoutAndWait.
     */
    private int successes;
    private final AccountView view = new AccountView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void onLogoutSuccess() { successes++; }
    };

    /**
     * Waits a fixed 20 × 50 ms, about one second, and never stops early. Idling the main looper on
     * each pass runs the callbacks that logout posts there, so a late or repeated success is still
     * counted before the assertions.
     */
    private void logoutAndWait() throws InterruptedException {
        new AccountPresenter(view).logout();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logoutSucceedsOnceForTheSession() throws Exception {
        UserModel user = new UserModel();
        user.account = "cara@example.org";
        user.email = user.account;
        // blockingFirst waits for registration to finish, so a signed-in session exists before the
        // first logout.
        new RegisterCase().register(user, "pw", 0, "GB", null, null, false).blockingFirst();

        logoutAndWait();
        assertEquals(1, successes);
        assertFalse(UserManager.isLoggedIn());

        // the server no longer knows the session: no success
        logoutAndWait();
        // The count stays at 1 only if the second logout reports no success.
        assertEquals(1, successes);
    }
}
