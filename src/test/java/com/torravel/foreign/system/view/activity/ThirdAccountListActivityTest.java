package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import app.client.core.account.data.ThirdPartyApi;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserModel;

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
        return ((Switch) row(activity, index).getChildAt(1)).isChecked();
    }

    @Test
    public void linkedLoginsAreShownAndOneIsUnlinked() throws Exception {
        UserModel user = new UserModel();
        user.account = "linked@example.net";
        user.email = user.account;
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
        new ThirdPartyApi().bindThirdAccount("google", "g-1").test();
        settle();

        ThirdAccountListActivity activity = Robolectric.buildActivity(ThirdAccountListActivity.class).setup().get();
        settle();
        assertFalse(bound(activity, 0));
        assertTrue(bound(activity, 1));

        row(activity, 1).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.button_layout)).getChildAt(1).performClick();
        settle();
        assertFalse(bound(activity, 1));
        // the server forgot the link too
        activity = Robolectric.buildActivity(ThirdAccountListActivity.class).setup().get();
        settle();
        assertFalse(bound(activity, 1));

        // Google sign-in answers no account: the error is shown and nothing is linked
        row(activity, 1).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(456, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        settle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(bound(activity, 1));
    }
}
