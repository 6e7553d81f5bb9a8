/*
 * Covers the waist goal in two ways. First, the presenter is run alone with a stub view that
 * records its callbacks; it refuses a goal while no waist measurement exists, reports one
 * unchanged goal, saves a new one, and converts between cm and inch on read. Second, the girth
 * screen of a newly registered user is driven, and the waist value entered there must reach the
 * test server once the main screen starts.
 */
package app.health.core.girth.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.main.data.common.entity.GirthMeasuredData;
import app.main.data.repository.girth.GirthRepository;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.widget.EditText;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.google.gson.JsonArray;
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GirthGoalPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private final List<String> events = new ArrayList<>();
    /**
     * In the stub view, navigation does nothing and each outcome callback appends its own word to
     * events, so the test can compare them in call order.
     */
    private final GirthView view = new GirthView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showNoUser() { events.add("no data"); }
        @Override public void showGoalUnchanged() { events.add("unchanged"); }
        @Override public void onGoalSaved() { events.add("saved"); }
    };

    @Test
    public void offlineGoalIsSavedLocallyAndReadInEitherUnit() {
        UserModel user = new UserModel();
        user.userId = 3L;
        CurUser.updateCurrentUser(user);
        GirthGoalPresenter presenter = new GirthGoalPresenter(view);

        // no waist measurement yet; no goal yet gives the default
        presenter.saveGirthGoal(3, 70f, 0);
        // For type 3 in cm, the default read back is 75.
        assertEquals(75f, presenter.getGoalValue("cm", 3), 0f);

        GirthMeasuredData waist = new GirthMeasuredData();
        waist.setUserId(3L);
        waist.setTimeStamp(1000L);
        waist.setWaistValue(80f);
        waist.setWaistUnit(0);
        // A waist value of 80 in unit 0 is now saved, so later goals have a measurement to go
        // with.
        GirthRepository.INSTANCE.saveGirthMeasuredData(waist);

        // Of these two saves, the first reports unchanged and the second reports saved, following
        // the earlier no-data report.
        presenter.saveGirthGoal(3, 80f, 0);
        presenter.saveGirthGoal(3, 70f, 0);
        assertEquals(Arrays.asList("no data", "unchanged", "saved"), events);
        assertEquals(70f, presenter.getGoalValue("cm", 3), 0.001f);
        // The inch reading is the cm value divided by 2.54, about 27.56 for 70 cm.
        assertEquals(70f / 2.54f, presenter.getGoalValue("inch", 3), 0.001f);
    }

    @Test
    public void theGirthScreenHostsTheGoalAndItsEntryReachesTheServerAtTheNextStart() throws Exception {
        UserModel user = new UserModel();
        user.account = "girth@example.org";
        user.email = user.account;
        // Registers a new account on the test server and blocks until it finishes, so that the
        // screen below has a current user.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        GirthMeasureActivity screen = Robolectric.buildActivity(GirthMeasureActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.menuWaistGoalEt)).setText("70");
        screen.findViewById(R.id.menuGoalBtn).performClick();
        // A goal entered before any waist value gets the no-data message as a toast.
        assertEquals(screen.getString(R.string.girth_goal_no_data), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.menuWaistEt)).setText("80");
        screen.findViewById(R.id.menuSaveBtn).performClick();

        // Starting the main screen is what sends the waist value saved offline to the server.
        Robolectric.buildActivity(MainActivity.class).setup();
        JsonArray stored = new JsonArray();
        // Reads the server's girth list up to 100 times at 50 ms, idling the looper between reads,
        // until an entry appears.
        for (int i = 0; i < 100 && stored.size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            stored = ApiClient.getInstance().get(ApiConfig.BASE_URL + "girths/list_girth", new RequestParams())
                    .getAsJsonObject("data").getAsJsonArray("list");
        }
        assertEquals(80f, stored.get(0).getAsJsonObject().get("waist_value").getAsFloat(), 0f);
    }
}
