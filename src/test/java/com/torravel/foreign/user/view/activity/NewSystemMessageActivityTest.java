package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import app.module.main.data.local.feedback.FeedbackStore;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.user.model.UserModel;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewSystemMessageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void theSystemTabLoadsTheUsersFeedbackRecords() throws Exception {
        // the message centre is for a signed-in user
        UserModel user = new UserModel();
        user.account = "gil@example.org";
        new RegisterCase().register(user, "pw", 0, "GB", null, null, false).blockingFirst();
        ApiClient.getInstance().post(ApiConfig.INSTANCE.getUserUrl() + "feedbacks/create_feedback.json",
                new RequestParams().put("content", "app crashes").put("created_timestamp", "200").put("file_host", ""));
        NewSystemMessageActivity.Companion.setDEFAULT_INDEX(1);

        Robolectric.buildActivity(NewSystemMessageActivity.class).setup();
        for (int i = 0; i < 100 && FeedbackStore.INSTANCE.getFeedbackList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<FeedBackModel> list = FeedbackStore.INSTANCE.getFeedbackList();
        assertEquals("app crashes", list.get(list.size() - 1).getContent());
    }
}
