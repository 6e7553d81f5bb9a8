/*
 * Unbinds one of two users that share a scale's mac, then checks the view callback, the local
 * ScaleUserDao rows and the server's list. The stub view records callbacks as strings in events.
 * The test waits for one event after the unbind and a second after the query, then asserts the
 * full list.
 */
package app.client.core.scaleuser.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.module.data.db.ScaleUser;
import app.core.module.data.db.dao.ScaleUserDao;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.torravel.foreign.measure.bean.OnScaleUserBean;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManageScaleUserPresenterImplTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Callbacks are kept in arrival order, and the final check compares the whole list, so any
     * extra or failure callback breaks it.
     */
    private final List<String> events = new ArrayList<>();
    private final ManageScaleUserView view = new ManageScaleUserView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        // Records only the user ids, e.g. "users [6]", so the check does not depend on the beans'
        // other fields.
        @Override public void showScaleUsers(List<OnScaleUserBean> scaleUsers) { events.add("users " + scaleUsers.stream().map(OnScaleUserBean::getUserId).collect(Collectors.toList())); }
        @Override public void showNoScaleUsers() { events.add("none"); }
        @Override public void onUnbindSuccess(String userId) { events.add("unbound " + userId); }
        @Override public void onUnbindFailed() { events.add("failed"); }
    };

    @Test
    public void unbindingAScaleUserDropsItOnTheServerAndTheLocalCopy() throws Exception {
        // Two local rows with the same mac, ids 5 and 6, show that only the unbound user is
        // removed.
        ScaleUser kept = new ScaleUser();
        kept.setUserId("5");
        kept.setMac("AA:BB:21");
        ScaleUserDao.INSTANCE.save(kept);
        ScaleUser other = new ScaleUser();
        other.setUserId("6");
        other.setMac("AA:BB:21");
        ScaleUserDao.INSTANCE.save(other);

        // both are the scale's users on the server too (under an account of this test's own)
        UserModel account = new UserModel();
        account.account = "scaleusers@example.org";
        account.email = account.account;
        // blockingFirst waits for registration to complete before the create request is sent.
        new RegisterCase().register(account, "secret", 0, "GB", null, null, false).blockingFirst();
        String scaleUsers = ApiConfig.BASE_URL + "scale_users/";
        // Both users go as a single JSON array in the scale_users parameter.
        ApiClient.getInstance().post(scaleUsers + "create_wsp_scale_user.json", new RequestParams()
                .put("scale_users", "[{\"user_id\":\"5\",\"mac\":\"AA:BB:21\"},{\"user_id\":\"6\",\"mac\":\"AA:BB:21\"}]"));

        new ManageScaleUserPresenterImpl(view).unbindScaleUser("AA:BB:21", "5");
        // Polls for at most 100 rounds of 50 ms, idling the main looper, until the unbind answer
        // is recorded.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("unbound 5", events.get(0));
        assertNull(ScaleUserDao.INSTANCE.find("5", "AA:BB:21"));
        assertNotNull(ScaleUserDao.INSTANCE.find("6", "AA:BB:21"));
        // the server drops that user of the scale alone
        new ManageScaleUserPresenterImpl(view).queryScaleUsers("AA:BB:21");
        // Now waits for a second event, the query's answer, after the unbind event.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exact equality means there was no failure or "none" callback, and the server lists only
        // user 6.
        assertEquals(List.of("unbound 5", "users [6]"), events);
    }
}
