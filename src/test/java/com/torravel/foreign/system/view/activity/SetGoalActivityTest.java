/*
 * Checks the goal screen end to end against a local HTTP server. A user is registered over the
 * API, an empty save is refused, a weight is typed and saved, and the stored goal is read back
 * from the server. Registration is awaited with blockingFirst before the activity is built, so the
 * screen and the later API call act for that user.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetGoalActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts only once per JVM. Whichever test class runs first publishes its URL
        // through the system property, and later classes reuse it. Port 0 lets the system pick a
        // free port.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** An empty goal is refused; a goal weight is saved for the signed-in user on the server and the screen closes. */
    @Test
    public void goalWeightIsSavedOnTheServer() throws Exception {
        UserModel user = new UserModel();
        user.account = "goal@example.org";
        user.email = "goal@example.org";
        user.nickName = "Gia";
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        SetGoalActivity activity = Robolectric.buildActivity(SetGoalActivity.class).setup().get();

        activity.findViewById(R.id.goalSaveBtn).performClick();
        // With no weight entered, the click must leave the activity open.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.goalWeightEt)).setText("60.5");
        activity.findViewById(R.id.goalSaveBtn).performClick();
        // Saving goes over the network. The loop polls up to 100 times at 50 ms each, about five
        // seconds, and idles the main looper each time so posted callbacks run. It stops as soon
        // as the activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // Reads the user back from the server. The exact float comparison passes when "60.5"
        // round-trips unchanged.
        String goal = ApiClient.getInstance().post(ApiConfig.BASE_URL + "users/get_user.json", new RequestParams())
                .getAsJsonObject("data").getAsJsonObject("user").get("goal_weight").getAsString();
        assertEquals(60.5f, Float.parseFloat(goal), 0f);
    }
}
