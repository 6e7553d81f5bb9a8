/*
 * Checks the user account flow against a local server: registration through the view model,
 * sign-in through the login use case, a profile edit, a password change, then logout and sign-in
 * with the new password. The server starts once for the class. Each asynchronous view model call
 * is drained through a helper that polls the main looper until a value or an error arrives.
 */
package fitness.app.core.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.main.module.domain.user.LoginCase;
import appserver.AppServer;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import io.reactivex.observers.TestObserver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserViewModelTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A host that is already set is kept, and no server is started in that case.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Polls at most 100 times, sleeping 50 ms and idling the main looper each round, so it waits
     * about 5 seconds for the posted result. It stops at the first value or error, fails on any
     * error, and returns the first value; if nothing arrived, get(0) throws.
     */
    private static <T> T answer(TestObserver<T> observer) throws InterruptedException {
        // the answer comes on the main thread
        for (int i = 0; i < 100 && observer.values().isEmpty() && observer.errors().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void aRegisteredAccountCanSignInAndEditItsProfile() throws Exception {
        UserModel user = new UserModel();
        user.account = "gil@example.org";
        user.nickName = "Fay";
        user.height = 170f;
        UserViewModel viewModel = new UserViewModel();

        UserModel registered = answer(viewModel.registerUser(user, "pw1").test());
        assertEquals("Fay", registered.nickName);
        assertTrue(registered.userId > 0);

        // blockingFirst waits for the login to finish, so the store already holds the signed-in
        // user when it is read on the next line.
        new LoginCase().login("gil@example.org", "pw1").blockingFirst();
        UserModel stored = UserStore.getLoginUser();
        assertEquals(registered.userId, stored.userId);

        stored.nickName = "Faye";
        assertEquals("Faye", answer(viewModel.editUser(stored).test()).nickName);
        assertTrue(answer(viewModel.modifyPassword("pw1", "pw2").test()));
        // Logging out first means the second login with pw2 is what makes the user logged in,
        // which shows the password change reached the server.
        UserManager.logout(null);
        new LoginCase().login("gil@example.org", "pw2").blockingFirst();
        assertTrue(UserManager.isLoggedIn());
    }
}
