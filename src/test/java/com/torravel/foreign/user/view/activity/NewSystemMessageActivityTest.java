/*
 * Tests the message centre against the AppServer. Notices and user messages are added through HTTP
 * posts, the screen is opened on a chosen tab through the companion's DEFAULT_INDEX, and the tests
 * wait for texts to appear. The checks are that a feedback reply opens an Html5Activity page, that
 * the system tab loads the user's feedback into FeedbackStore, and that Mark all as read clears
 * the server's new-notice and new-message flags and marks every notice read.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import app.module.main.data.local.feedback.FeedbackStore;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.user.model.UserModel;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSystemMessageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * fields is read as name, value pairs: add(path, "title", "T", "read_status", "0") puts
     * title=T and read_status=0; an odd count reads past the end of the array on the last name.
     */
    private static void add(String path, String... fields) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < fields.length; i += 2) params.put(fields[i], fields[i + 1]);
        // The response is ignored, so a refused add only shows up later as a text that never
        // appears.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + path, params);
    }

    /** Waits for a visible text and returns its view. */
    private static View waitForText(Activity activity, String text) throws InterruptedException {
        // Tries up to 100 times, 50 ms apart, for about five seconds, idling the main looper
        // before each search so that posted results are handled first; if the text never appears
        // it throws an AssertionError.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("no \"" + text + "\" shown");
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped along with all its children, so text inside an
        // invisible container never matches; the first visible TextView containing the text wins,
        // in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theTabsListTheServersNoticesAndTheUsersMessagesAndAFeedbackReplyOpensItsPage() throws Exception {
        UserModel user = new UserModel();
        user.account = "inbox@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        add("notifications/add_notification.json", "title", "Scale firmware 2.0", "read_status", "0");
        add("system_messages/add_message.json", "title", "Your feedback was answered", "read_status", "0", "message_type", "2");

        // DEFAULT_INDEX is set before the build so the screen starts on tab 0, where the notice
        // added above is expected.
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(0);
        Activity activity = Robolectric.buildActivity(NewSystemMessageActivity.class).setup().get();
        waitForText(activity, "Scale firmware 2.0");

        activity.findViewById(R.id.inbox_system_tv).performClick();
        View reply = waitForText(activity, "Your feedback was answered");
        ((View) reply.getParent()).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        // Only the prefix is checked, so whatever follows id= is left open.
        assertTrue(next.getStringExtra("extra_url").startsWith("notifications_feedback.html?feedback_id=0&id="));
    }

    @Test
    public void theSystemTabLoadsTheUsersFeedbackRecords() throws Exception {
        // the message centre is for a signed-in user
        UserModel user = new UserModel();
        user.account = "ivy@example.org";
        new RegisterCase().register(user, "pw", 0, "GB", null, null, false).blockingFirst();
        // Creates one feedback record for the signed-in user before the screen asks for the list;
        // DEFAULT_INDEX 1 opens the system tab.
        ApiClient.getInstance().post(ApiConfig.INSTANCE.getUserUrl() + "feedbacks/create_feedback.json",
                new RequestParams().put("content", "app crashes").put("created_timestamp", "200").put("file_host", ""));
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(1);
        // the store is shared: an earlier test's load would end the wait below at once
        FeedbackStore.INSTANCE.getFeedbackList().clear();

        Robolectric.buildActivity(NewSystemMessageActivity.class).setup();
        // Waits up to 100 rounds of 50 ms for the store to fill; only the last element is then
        // checked, so records ahead of it do not matter.
        for (int i = 0; i < 100 && FeedbackStore.INSTANCE.getFeedbackList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<FeedBackModel> list = FeedbackStore.INSTANCE.getFeedbackList();
        assertEquals("app crashes", list.get(list.size() - 1).getContent());
    }

    @Test
    public void markAllReadOnTheNotificationsTabMarksTheNoticesAndAllTheUsersMessagesRead() throws Exception {
        UserModel user = new UserModel();
        user.account = "allread@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        add("system_messages/add_message.json", "title", "Storage almost full", "read_status", "0");
        add("system_messages/add_message.json", "title", "New firmware", "read_status", "0");
        add("notifications/add_notification.json", "title", "Terms updated", "read_status", "0");

        // the system tab is never opened, so no message was fetched before "Mark all as read"
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(0);
        NewSystemMessageActivity activity = Robolectric.buildActivity(NewSystemMessageActivity.class).setup().get();
        waitForText(activity, "Terms updated");
        // The title bar's right icon opens a popup; the application shadow returns that latest
        // PopupWindow, and its content is searched for the menu item.
        activity.getTitleBar().getRightIv().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(menu.getContentView(), "Mark all as read").performClick();
        // Waits until any toast appears, for at most about five seconds; the toast's text then
        // shows whether the mark-all call succeeded.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("All messages are read", ShadowToast.getTextOfLatestToast());

        // the main screen's notice bar and red dot go by these flags
        JsonObject flags = ApiClient.getInstance().get(ApiConfig.BASE_URL + "messages/check_new_message.json", new RequestParams())
                .getAsJsonObject("data");
        assertEquals(0, flags.get("new_notice_flag").getAsInt());
        assertEquals(0, flags.get("new_message_flag").getAsInt());
        // the notices are read too, and no empty one was added
        for (JsonElement notice : ApiClient.getInstance().get(ApiConfig.BASE_URL + "notifications/list_notifications.json",
                new RequestParams()).getAsJsonObject("data").getAsJsonArray("list")) {
            assertTrue(notice.getAsJsonObject().has("title"));
            assertEquals(1, notice.getAsJsonObject().get("read_status").getAsInt());
        }
    }
}
