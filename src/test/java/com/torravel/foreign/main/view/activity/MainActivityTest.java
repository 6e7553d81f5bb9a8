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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
        RequestParams flags = new RequestParams();
        flags.put("new_notice_flag", 0);
        flags.put("new_message_flag", 1);
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "messages/add_flags.json", flags);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = activity.findViewById(R.id.redDot);
        for (int i = 0; i < 100 && dot.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, dot.getVisibility());
        // a new message (not a notice): the centre opens on its system message tab
        assertEquals(1, NewSystemMessageActivity.Companion.getDEFAULT_INDEX());

        activity.findViewById(R.id.tabMessage).performClick();
        assertEquals(NewSystemMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
