/*
 * Drives FeedBackPresenter with a view backed by a real Robolectric activity and checks the item
 * list it builds, the screens its item clicks start, and that the logged-out form sends its
 * message to the local server. setItems records each item's type in order, and startActivity
 * forwards to the host activity, so shadowOf(host).getNextStartedActivity() sees each intent the
 * presenter starts. The logged-out test then builds the started form from that intent, submits it,
 * and reads the stored feedback back from the server to check its e-mail and type before deleting
 * it.
 */
package app.main.module.presentation.system.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity;
import com.torravel.foreign.system.view.activity.FeedBackActivity;
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Field initialisers run for each test instance; setup() takes the activity through create,
     * start and resume so it can start activities.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> types = new ArrayList<>();
    private final FeedBackView view = new FeedBackView() {
        @Override public Context getCtx() { return host; }
        @Override public void startActivity(Intent intent) { host.startActivity(intent); }
        @Override public void startActivityAndFinish(Intent intent) { }
        // Only the types are kept, in the order the presenter passes them.
        @Override public void setItems(List<FeedBackItem> items) { for (FeedBackItem item : items) types.add(item.getType()); }
    };

    /** Logged out: the list also offers the scale item; "use" opens the form that needs an e-mail, which reaches the server with the text and type. */
    @Test
    public void loggedOutFeedbackReachesTheServerWithItsEmail() throws Exception {
        FeedBackPresenter presenter = new FeedBackPresenter(view, false);
        presenter.initData();
        // The list is compared element by element, so both the set of types and their order
        // matter.
        assertEquals(Arrays.asList(4, 5, 2, 3, 0), types);

        // Type 2 with the logged-out flag is expected to start FeedBackNoLoginActivity; the same
        // type is checked on the server record below as "2".
        presenter.onItemClick(2, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackNoLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Building the form from the captured intent hands it any extras the presenter put there.
        FeedBackNoLoginActivity form = Robolectric.buildActivity(FeedBackNoLoginActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.feedbackContentEt)).setText("where is the unit setting");
        form.findViewById(R.id.feedbackSubmitBtn).performClick();
        // no e-mail yet: nothing is sent
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.feedbackEmailEt)).setText("dora@example.org");
        // The second submit has both text and an e-mail, so the form is expected to send and then
        // finish.
        form.findViewById(R.id.feedbackSubmitBtn).performClick();
        // Polls for up to 100 × 50 ms, about 5 seconds, and stops as soon as the form finishes;
        // idling the main looper lets the response callback run.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(form.isFinishing());
        JsonObject sent = null;
        // Fetches every stored feedback under data.previous_ary and keeps the last one whose
        // content matches; if none matches, sent stays null and the next line throws.
        for (JsonElement e : ApiClient.getInstance().post(ApiConfig.BASE_URL + "feedbacks/previous_feedbacks.json",
                new RequestParams()).getAsJsonObject("data").getAsJsonArray("previous_ary")) {
            if ("where is the unit setting".equals(e.getAsJsonObject().get("content").getAsString())) sent = e.getAsJsonObject();
        }
        assertEquals("dora@example.org", sent.get("email").getAsString());
        // The server returns the type as a string, so it is compared with "2" rather than the int
        // 2.
        assertEquals("2", sent.get("feedback_type").getAsString());
        // the shared server keeps no half record for the message list's tests
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "feedbacks/delete_feedback.json",
                new RequestParams().put("id", sent.get("id").getAsString()));
    }

    /** Logged in: the scale item opens the Bluetooth check, the others the feedback form of their type. */
    @Test
    public void loggedInItemsOpenTheirScreens() {
        // Unlike the first test this one never calls initData, so types stays empty here.
        FeedBackPresenter presenter = new FeedBackPresenter(view, true);
        // Type 5 with the logged-in flag is expected to start BleDetectionDescActivity instead of
        // a form.
        presenter.onItemClick(5, true);
        assertEquals(BleDetectionDescActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        presenter.onItemClick(3, true);
        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), form.getComponent().getClassName());
        // The default of -1 makes a missing EXTRA_TYPE fail this check instead of reading as 0.
        assertEquals(3, form.getIntExtra(FeedBackActivity.EXTRA_TYPE, -1));
    }
}
