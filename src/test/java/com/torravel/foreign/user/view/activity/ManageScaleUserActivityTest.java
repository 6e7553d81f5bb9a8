/*
 * Tests the screen that lists and unbinds the users of one scale, picked by its MAC address. The
 * test registers an owner and creates two scale users for one MAC through ScaleUserRepository. It
 * then opens the screen, unbinds the first row and checks the list and the toast. Finally it opens
 * the screen for a second MAC that has no users and checks the empty state.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import brabelix.app.core.scale.repository.ScaleUserRepository;
import com.dravanex.brabelix.R;
import com.google.gson.Gson;
import com.torravel.foreign.measure.bean.UploadScaleUserBean;
import com.torravel.foreign.user.model.UserModel;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageScaleUserActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Sleeps and idles the main looper 20 times, 50 ms apart, for about one second, so the network
     * replies can come back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Every scale user built here shares one MAC, so all of them land on the same scale; only the
     * user id and the index differ.
     */
    private static UploadScaleUserBean scaleUser(String userId, int index) {
        UploadScaleUserBean bean = new UploadScaleUserBean();
        bean.setMac("AA:BB:CC:DD:EE:42");
        bean.setUser_id(userId);
        bean.setIndex(index);
        return bean;
    }

    private static ManageScaleUserActivity open(String mac) throws InterruptedException {
        ManageScaleUserActivity activity = Robolectric.buildActivity(ManageScaleUserActivity.class,
                ManageScaleUserActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 8, mac)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void theScaleUsersAreListedAndOneIsUnbound() throws Exception {
        UserModel owner = new UserModel();
        owner.account = "scale.owner@example.net";
        owner.email = owner.account;
        new RegisterCase().register(owner, "secret1", 0, "GB", null, null, false).blockingFirst();
        ScaleUserRepository.INSTANCE.createWspScaleUser(new Gson().toJson(Arrays.asList(scaleUser("71", 1), scaleUser("72", 2)))).test();
        settle();

        ManageScaleUserActivity activity = open("AA:BB:CC:DD:EE:42");
        ViewGroup list = activity.findViewById(R.id.manage_scale_user_Rv);
        assertEquals(2, list.getChildCount());

        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        settle();
        assertEquals(activity.getString(R.string.cancel_bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getChildCount());
        assertEquals("72", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());

        // a scale with nobody on it shows the empty state without a reload button
        activity = open("AA:BB:CC:DD:EE:43");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_root_Rly).getVisibility());
        assertEquals(activity.getString(R.string.no_scale_user_text), ((TextView) activity.findViewById(R.id.h5_error_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.h5_reload_btn).getVisibility());
    }
}
