/*
 * Checks which screen LauncherActivity opens: the first-language chooser when no one is signed in,
 * the main screen for a signed-in user who has accepted the policy, and the update warning for one
 * who has not. Each test builds the launcher and then reads the first activity start it records.
 * signUp registers and signs in an account through RegisterCase against the AppServer whose URL
 * startServer stores in the API host system property, and it saves AppInfo.versionName under
 * key_version_code.
 */
package app.shared.core.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.main.core.user.usecase.RegisterCase;
import app.module.feature.common.util.storage.SpHelper;
import app.shared.core.base.system.info.AppInfo;
import app.shared.core.base.user.manager.PolicyManager;
import app.shared.core.launcher.view.activity.LauncherActivity;
import appserver.AppServer;
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.user.view.activity.UpdateWarnActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch decision: which screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The property is set only when it is absent, so the first test class in the JVM starts a
        // server and later classes reuse its URL.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Returns the first activity the launcher starts. It polls up to 50 times, each time idling
     * the main looper and then sleeping 100 ms, so background work has about 5 seconds before the
     * test fails.
     */
    private static Intent launch() throws InterruptedException {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the start it returns, so each round sees either a new
            // start or null.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        throw new AssertionError("the launcher opened nothing");
    }

    private static void signUp(String account) {
        UserModel user = new UserModel();
        user.account = account;
        user.email = account;
        user.nickName = "Ann";
        // blockingFirst waits for the registration to finish, so the user is signed in before
        // launch() runs.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        SpHelper.INSTANCE.put("key_version_code", AppInfo.versionName, 0L, 1);
    }

    @Test
    public void firstRunOpensTheLanguageChooser() throws Exception {
        assertEquals(FirstLanguageChooseActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void signedInWithThePolicyAcceptedOpensMain() throws Exception {
        signUp("launch@example.org");
        // This marks the policy as accepted for the user just registered; the warning test leaves
        // out this step.
        PolicyManager.INSTANCE.setAccepted(UserStore.getLoginUser().userId, true, 0);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A default of true makes the check fail when the extra is missing, so the main screen
        // must be told explicitly that this is not a login.
        assertFalse(next.getBooleanExtra("key_is_login", true));
    }

    @Test
    public void signedInWithoutThePolicyOpensTheWarning() throws Exception {
        signUp("policy@example.org");
        assertEquals(UpdateWarnActivity.class.getName(), launch().getComponent().getClassName());
    }
}
