/*
 * Checks that a nickname edited on the profile screen reaches the server, not only local storage.
 * The test registers a user as "Old", saves "New" from UserEditActivity, then starts MainActivity.
 * That start signs in again, and the test waits until the session key changes. The stored login
 * user is then the server's copy, so it can only read "New" if the edit was uploaded.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** The new nickname is sent to the server, so the next start's user sync keeps it. */
    @Test
    public void anEditedNicknameSurvivesTheNextStartsUserSync() throws Exception {
        UserModel user = new UserModel();
        user.account = "nick@example.org";
        user.email = user.account;
        user.nickName = "Old";
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();

        // newIntent is called with 0 as its second argument.
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class,
                UserEditActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ((EditText) activity.findViewById(R.id.menuNicknameEt)).setText("New");
        activity.findViewById(R.id.menuSaveBtn).performClick();
        // The loop stops as soon as the screen finishes after saving, or after 100 rounds of 50
        // ms, about 5 s.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());

        // the next start signs in again with the server's copy of the user
        String session = UserManager.getSessionKey();
        Robolectric.buildActivity(MainActivity.class).setup();
        // This loop sleeps without idling the main looper, so it ends early only if the session
        // key is replaced without main-looper tasks being run. It gives up after about 5 s.
        for (int i = 0; i < 100 && session.equals(UserManager.getSessionKey()); i++) {
            Thread.sleep(50);
        }
        assertNotEquals(session, UserManager.getSessionKey());
        // UserStore now holds the user as returned by the new sign-in, so "New" proves that the
        // server kept the edit.
        assertEquals("New", UserStore.getLoginUser().nickName);
    }
}
