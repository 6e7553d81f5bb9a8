/*
 * Runs NotificationListPresenter against a local AppServer, through a view that records the
 * notices it is shown. The first test registers an account, posts two notices through ApiClient
 * and fetches once. It expects both titles and no further paging, then expects a second fetch to
 * show nothing. The second test saves a current user and expects opening a notice to start an
 * activity whose extra_url holds the notice id and user id. Fetch results arrive asynchronously,
 * so the test polls and idles the main looper.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit00oO.brabelix0Omegafitmegafito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit00oO.brabelixOmegafit00Oo.NotificationListView;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.NotificationModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationListPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The local server starts only when no host property is set yet, so a host configured from
        // outside is kept. The check also keeps one server for the whole class.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Built but not set up. It serves as the view's context, and shadowOf(ctx) later reads the
     * activity the presenter started through it.
     */
    private final Activity ctx = Robolectric.buildActivity(Activity.class).get();
    private final List<NotificationModel> shown = new ArrayList<>();

    /**
     * Only showNotices records anything. The other view callbacks do nothing, so navigation is
     * checked through the activity's shadow instead.
     */
    private final NotificationListPresenter presenter = new NotificationListPresenter(new NotificationListView() {
        @Override public Context getCtx() { return ctx; }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showNotices(List<NotificationModel> notices) { shown.addAll(notices); }
        @Override public void showEmptyView() { }
    });

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each round so
     * callbacks posted there run. It returns once the list is non-empty. On timeout it returns
     * silently and leaves the caller's assertions to fail.
     */
    private void waitFor(List<?> list) throws InterruptedException {
        for (int i = 0; i < 100 && list.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aShortPageEndsPagingAndLaterFetchesAskForNothing() throws Exception {
        // notices stored under an account of its own: without one they would stay unread for every account
        UserModel user = new UserModel();
        user.account = "notices@example.org";
        // blockingFirst waits for registration to finish, so the account exists before the notices
        // below are added.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        for (String title : new String[]{"Welcome", "New scale firmware"}) {
            RequestParams params = new RequestParams();
            params.put("title", title);
            params.put("read_status", 0);
            ApiClient.getInstance().post(ApiConfig.BASE_URL + "notifications/add_notification.json", params);
        }
        presenter.fetchNotifications();
        waitFor(shown);
        List<String> titles = new ArrayList<>();
        for (NotificationModel notice : shown) titles.add(notice.getTitle());
        assertTrue(titles.containsAll(Arrays.asList("Welcome", "New scale firmware")));
        // fewer than a page (10): nothing more is asked for
        assertFalse(presenter.isLoadMore());

        shown.clear();
        // Paging has ended, so this fetch is expected to show nothing. A fixed 200 ms wait is used
        // because waitFor would return at once on an empty list... it would instead spin until
        // timeout, since it loops while the list is empty.
        presenter.fetchNotifications();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isEmpty());
    }

    @Test
    public void aNoticeOpensWithTheAccountsServerId() {
        UserModel user = new UserModel();
        user.userId = 4301L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        NotificationModel notice = new NotificationModel();
        notice.setId(77L);

        presenter.openNotification(0, notice);

        // 77 comes from the notice and 4301 from the user saved and made current above.
        assertEquals("notifications_content.html?notice_id=77&user_id=4301",
                shadowOf(ctx).getNextStartedActivity().getStringExtra("extra_url"));
    }
}
