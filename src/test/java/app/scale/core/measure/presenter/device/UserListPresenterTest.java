/*
 * Checks two paths of UserListPresenter. initData lists the users saved in UserStore through
 * showUserList, and deleteUnknownData assigns unknown records to a user and reports through
 * onAssignSuccess or onAssignError. The view is a field that appends to names and events. The
 * assignment goes to the local AppServer, and the test polls the main looper until an event
 * arrives.
 */
package app.scale.core.measure.presenter.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import appserver.AppServer;
import com.torravel.foreign.measure.result.UnKnownData;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserListPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Holds "ok" or "error" in arrival order; comparing it with a one-item list also shows that no
     * second callback came.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final UserListView view = new UserListView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showUserList(ArrayList<UserModel> list) {
            for (UserModel u : list) names.add(u.nickName);
        }
        @Override public void onAssignSuccess() { events.add("ok"); }
        @Override public void onAssignError() { events.add("error"); }
    };

    /**
     * Sets only id and nickName; every other field keeps its default.
     */
    private static UserModel user(long id, String name) {
        UserModel u = new UserModel();
        u.userId = id;
        u.nickName = name;
        return u;
    }

    @Test
    public void listsStoredUsersAndAssignsUnknownRecords() throws Exception {
        UserStore.saveUser(user(5L, "Dan"));
        UserStore.saveUser(user(6L, "Eve"));
        UserListPresenter presenter = new UserListPresenter(view);
        // Treated as synchronous: names is read right after the call with no waiting.
        presenter.initData();
        // Sorted so the order in which the store returns users is not part of the check;
        // sort(null) uses the natural String order.
        names.sort(null);
        assertEquals(Arrays.asList("Dan", "Eve"), names);

        // Assigns two unknown records, with ids "11" and "12", to user 6, saved above as Eve.
        presenter.deleteUnknownData(Arrays.asList(new UnKnownData("11", 60f, "0", 170f),
                new UnKnownData("12", 61f, "0", 170f)), 6L);
        // Same polling as elsewhere: up to 100 rounds of 50 ms, stopping once any event arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("ok"), events);
    }
}
