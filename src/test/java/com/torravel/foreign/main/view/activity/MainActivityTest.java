/*
 * Drives MainActivity against a local AppServer, registering a fresh account in each test. The
 * mall tab must load the server's MallHome.html in the H5 fragment's WebView. A message added on
 * the server before start must show the red dot, and the message tab must then open the message
 * centre on its system message tab. A weight saved in AddDataActivity must be uploaded when
 * MainActivity next starts, and the local row must keep the server's id so no copy appears.
 */
package com.torravel.foreign.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import com.dravanex.brabelix.R;
import app.main.core.user.usecase.RegisterCase;
import app.main.core.web.view.fragment.H5Fragment;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity;
import com.torravel.foreign.user.model.UserModel;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.widget.EditText;
import com.google.gson.JsonArray;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import app.core.data.measure.store.MeasuredDataStore;
import com.torravel.foreign.user.model.UserStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the local server once, unless an API host is already set.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void theMallTabShowsTheServersMallHomePage() throws Exception {
        UserModel user = new UserModel();
        user.account = "mall@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabMall).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = null;
        // The H5 fragment's root view is its WebView. If no such fragment exists, page stays null
        // and the next line fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof H5Fragment) page = (WebView) fragment.getView();
        }
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(ApiConfig.BASE_URL + "MallHome.html", url);
        // the page the server answers for it
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>MallHome.html</h1>"));
    }

    @Test
    public void aNewMessageShowsTheRedDotAndTheMessageTabOpensTheMessageCentreOnIt() throws Exception {
        UserModel user = new UserModel();
        user.account = "dot@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        // The message is added unread before MainActivity starts, so the first message check finds
        // it.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "system_messages/add_message.json",
                new RequestParams().put("title", "Welcome").put("read_status", "0"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = activity.findViewById(R.id.redDot);
        // Polls up to 100 × 50 ms, idling the main looper so the posted visibility change is
        // applied.
        for (int i = 0; i < 100 && dot.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, dot.getVisibility());
        // a new message (not a notice): the centre opens on its system message tab
        assertEquals(1, NewSystemMessageActivity.Companion.getDEFAULT_INDEX());

        // Only the start of the activity is checked, through the next started intent.
        activity.findViewById(R.id.tabMessage).performClick();
        assertEquals(NewSystemMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aManualEntryReachesTheServerAtTheNextStart() throws Exception {
        UserModel user = new UserModel();
        user.account = "manual@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        // The weight entered is 61.5, and the save button stores it locally for the current user.
        AddDataActivity add = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.menuWeightEt)).setText("61.5");
        add.findViewById(R.id.menuSaveBtn).performClick();

        // A new MainActivity start is what sends the manual entry to the server.
        Robolectric.buildActivity(MainActivity.class).setup();
        JsonArray stored = new JsonArray();
        // stored starts empty so the loop runs at least once, and it polls the server list for up
        // to about 5 seconds.
        for (int i = 0; i < 100 && stored.size() == 0; i++) {
            Thread.sleep(50);
            stored = ApiClient.getInstance().get(ApiConfig.BASE_URL + "measurements/list_measurement", new RequestParams())
                    .getAsJsonObject("data").getAsJsonArray("list");
        }
        // A delta of 0 works because 61.5 is exactly representable as a float.
        assertEquals(61.5f, stored.get(0).getAsJsonObject().get("weight").getAsFloat(), 0f);
        // the local row keeps the server's id, so the download after the upload adds no copy
        Thread.sleep(500);
        // The current user is the account registered above.
        long me = UserStore.INSTANCE.getCurrentUser().userId;
        // Exactly one local row must remain, and it must carry the server's id.
        assertEquals(1, MeasuredDataStore.getMeasuredDataList(me).size());
        assertEquals(stored.get(0).getAsJsonObject().get("id").getAsLong(),
                (long) MeasuredDataStore.getMeasuredDataList(me).get(0).getServerId());
    }
}
