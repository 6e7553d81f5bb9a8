package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import app.main.core.user.usecase.RegisterCase;
import app.main.module.domain.user.LoginCase;
import app.module.feature.common.util.storage.SpHelper;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** Presses button index of the confirmation dialog and lets the answer arrive. */
    private static void press(int index) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.button_layout)).getChildAt(index).performClick();
        for (int i = 0; i < 40 && UserManager.isLoggedIn(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void confirmedDeletionRemovesTheAccountAndEndsTheSession() throws Exception {
        UserModel user = new UserModel();
        user.account = "delete.me@example.net";
        user.email = user.account;
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();

        // cancel keeps everything
        activity.findViewById(R.id.delete_account).performClick();
        press(0);
        assertTrue(UserManager.isLoggedIn());

        activity.findViewById(R.id.delete_account).performClick();
        press(1);
        assertFalse(UserManager.isLoggedIn());
        assertTrue(SpHelper.getBoolean("delete_account", false, 0L));
        Throwable refused = new LoginCase().login("delete.me@example.net", "secret1").test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertNotNull(refused);
    }
}
