/*
 * Exercises the user repository against locally saved users and a test server that is started once
 * per class. The tests check four things: a measurement updates a stored user's weight and weight
 * date; the master check follows the current user's type; reset clears both the current user and
 * the login; and feedback posted through the client comes back in the repository's feedback list.
 */
package app.fitness.core.repository.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import io.reactivex.observers.TestObserver;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Saves a user with an account built from its id and the given type, so that repository reads
     * find a row for that id.
     */
    private static UserModel user(long userId, int type) {
        UserModel user = new UserModel();
        user.userId = userId;
        user.account = "u" + userId + "@example.org";
        user.userType = type;
        UserStore.saveUser(user);
        return user;
    }

    @Test
    public void aMeasurementBecomesTheStoredUsersLatestWeight() {
        UserModel stored = user(7L, UserModel.TYPE_MASTER);
        Date before = new Date(1_600_000_000_000L);
        stored.weightDate = before;
        UserStore.saveUser(stored);
        MeasuredDataModel md = new MeasuredDataModel();
        md.setWeight(61.5f);
        // The timestamp is in milliseconds, with 123 ms past a whole second.
        md.setTimestamp(1_700_000_000_123L);

        UserRepository repository = new UserRepository();
        repository.updateMeasuredData(7L, md);
        assertEquals(61.5f, repository.getUser(7L).weight, 0f);
        // the date keeps whole seconds
        assertEquals(1_700_000_000_000L, repository.getUser(7L).weightDate.getTime());

        // A zero timestamp still updates the weight to 60 but leaves the weight date at its
        // previous value.
        md.setTimestamp(0L);
        md.setWeight(60f);
        repository.updateMeasuredData(7L, md);
        assertEquals(60f, repository.getUser(7L).weight, 0f);
        assertEquals(1_700_000_000_000L, repository.getUser(7L).weightDate.getTime());

        // no row for the user: nothing is added
        repository.updateMeasuredData(8L, md);
        assertNull(repository.getUser(8L));
    }

    @Test
    public void onlyTheAccountItselfIsTheMasterUser() {
        UserModel master = user(20L, UserModel.TYPE_MASTER);
        UserModel member = user(21L, UserModel.TYPE_MEMBER);
        UserRepository repository = new UserRepository();
        // The repository reads the current user, so switching between the master and the member
        // changes the isMasterUser answer, while getMainUser still gives the master, id 20.
        CurUser.updateCurrentUser(master);
        assertTrue(repository.isMasterUser());
        CurUser.updateCurrentUser(member);
        assertFalse(repository.isMasterUser());
        assertEquals(20L, repository.getMainUser().userId);

        // Reset clears both the repository's current user and the login state.
        repository.reset();
        assertNull(repository.getCurrentUser());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void feedbackRecordsComeBackFromTheServer() throws Exception {
        // Posts one feedback entry directly so the list request below has something to return; the
        // timestamp is sent as a string.
        ApiClient.getInstance().post(ApiConfig.INSTANCE.getUserUrl() + "feedbacks/create_feedback.json",
                new RequestParams().put("content", "scale does not connect").put("created_timestamp", "100").put("file_host", ""));

        TestObserver<JsonObject> answer = new UserRepository().getFeedbackList(null).test();
        // the answer comes on the main thread
        for (int i = 0; i < 100 && answer.values().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Entries sit under previous_ary, and the newest post is expected at the end, so the last
        // element is checked.
        JsonArray list = answer.values().get(0).getAsJsonArray("previous_ary");

        assertEquals("scale does not connect", list.get(list.size() - 1).getAsJsonObject().get("content").getAsString());
    }
}
