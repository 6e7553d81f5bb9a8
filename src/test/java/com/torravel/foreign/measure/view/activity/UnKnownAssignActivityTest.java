/*
 * Robolectric test of UnKnownAssignActivity, opened with one UnKnownData record while two users
 * are stored and the first is current. Confirming with no row picked must leave the screen open.
 * The test then picks the second list row, confirms again and polls the main looper until the
 * screen finishes with RESULT_OK. An AppServer is started once per class unless a host is already
 * set in the system property.
 */
package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.result.UnKnownData;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UnKnownAssignActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A host set earlier in the same JVM is kept, so one server serves every test class; port
        // 0 lets the server take any free port.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Saves a user with the given id and nickname and returns it; making one of them current is
     * left to the caller.
     */
    private static UserModel user(long id, String name) {
        UserModel u = new UserModel();
        u.userId = id;
        u.nickName = name;
        UserStore.saveUser(u);
        return u;
    }

    @Test
    public void pickedUserGetsTheUnknownRecords() throws Exception {
        CurUser.updateCurrentUser(user(5L, "Dan"));
        user(6L, "Eve");
        ArrayList<UnKnownData> data = new ArrayList<>();
        data.add(new UnKnownData("11", 60f, "0", 170f));
        UnKnownAssignActivity activity = Robolectric.buildActivity(UnKnownAssignActivity.class,
                UnKnownAssignActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), data)).setup().get();

        activity.findViewById(R.id.sureBtn).performClick();
        // With no row picked yet, the confirm button must not close the screen.
        assertFalse(activity.isFinishing());

        RecyclerView rv = activity.findViewById(R.id.recycleView);
        // Running pending main-looper work lets the RecyclerView lay out its rows; before that,
        // getChildAt(1) may return null.
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(1).performClick();
        activity.findViewById(R.id.sureBtn).performClick();
        // The finish comes later than the click, so the loop waits up to 100 rounds of 50 ms
        // (about 5 seconds), running queued main-looper work each round.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
