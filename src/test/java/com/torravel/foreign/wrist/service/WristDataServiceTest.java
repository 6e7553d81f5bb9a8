/*
 * Checks the band data sync in both directions against the local server. The first test posts two
 * days straight to the server and saves one unsynced day on the phone. It then starts MainActivity
 * and waits until both server days are stored locally and nothing is left unsynced, after which it
 * reads a value from the Band tab. The second test runs WristDataService explicitly: it uploads a
 * local day, deletes all local rows, syncs, and expects the day back with its steps and marked as
 * synced. await drives both tests by idling the main looper and sleeping until its condition
 * holds.
 */
package com.torravel.foreign.wrist.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.torravel.foreign.main.view.activity.MainActivity;

import app.core.data.common.entity.WristDataInfo;
import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band data sync: unsynced days go up to the server, and the server's days come down. */
@RunWith(RobolectricTestRunner.class)
public class WristDataServiceTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper before sleeping, so posted results are applied. The
        // final assertTrue makes a timeout of about 5 s fail the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** At the main screen's start the server's band days come down (the Band tab shows them) and the phone's day goes up. */
    @Test
    public void theMainScreenPullsTheServersDaysAndUploadsThePhones() throws Exception {
        UserModel user = new UserModel();
        user.account = "wristmain@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        long userId = UserStore.getLoginUser().userId;
        String id = String.valueOf(userId);
        // The server days are posted in seconds: 864000 = 10 × 86400 and 950400 = 11 × 86400.
        // Locally they must appear at 10 × DAY and 11 × DAY milliseconds.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "wristbands/upload_wristband.json", new RequestParams().put("user_id", id)
                .put("wristbands", "[{\"day_time_stamp\":864000,\"step\":3000,\"avg_heart_rate\":70},"
                        + "{\"day_time_stamp\":950400,\"step\":5000,\"avg_heart_rate\":75}]"));
        WristHealthData day = new WristHealthData();
        day.setUserId(userId);
        day.setDayTimeStamp(12 * DAY);
        day.setStep(800);
        WristDataRepositoryImpl repo = WristDataRepositoryImpl.INSTANCE;
        // The phone's day at 12 × DAY is saved without a sync mark, so getUnsyncedList holds it
        // until it is uploaded.
        repo.saveHealthData(id, new ArrayList<>(Collections.singletonList(day)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends only when both server days are stored locally and the phone's day has gone
        // up.
        await(() -> repo.getByTimeStamp(userId, 10 * DAY) != null && repo.getByTimeStamp(userId, 11 * DAY) != null
                && repo.getUnsyncedList(id).isEmpty());
        activity.findViewById(R.id.tabWrist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.braceletRv);
        // All non-digits are stripped from the second row's content. "75" is the average heart
        // rate posted only for the day at 950400 s.
        assertEquals("75", ((TextView) list.getChildAt(1).findViewById(R.id.item_content_tv)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void anUploadedDayIsMarkedSyncedAndComesBackFromTheServer() throws Exception {
        UserModel user = new UserModel();
        user.account = "wristsync@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        long userId = UserStore.getLoginUser().userId;
        String id = String.valueOf(userId);
        // CurUser is refreshed after registration so the service reads the newly signed-in user.
        CurUser.refresh();
        WristDataRepositoryImpl repo = WristDataRepositoryImpl.INSTANCE;
        WristHealthData day = new WristHealthData();
        day.setUserId(userId);
        day.setMac("AA:BB");
        day.setDayTimeStamp(30 * DAY);
        day.setStep(4200);
        repo.saveHealthData(id, new ArrayList<>(Collections.singletonList(day)));

        WristDataService.execute(RuntimeEnvironment.getApplication(), WristDataService.EXTRA_WRIST_FLAG_UPLOAD);
        await(() -> repo.getUnsyncedList(id).isEmpty());
        // times are stored in milliseconds again
        assertEquals(30 * DAY, repo.getLatest(userId).getDayTimeStamp());

        // All local rows are deleted, so anything found after the sync below must have come from
        // the server.
        for (WristDataInfo info : repo.getInfoList(id)) repo.delete(info);
        WristDataService.execute(RuntimeEnvironment.getApplication(), WristDataService.EXTRA_WRIST_FLAG_SYNC);
        await(() -> !repo.getInfoList(id).isEmpty());
        assertEquals(4200, repo.getByTimeStamp(userId, 30 * DAY).getStep());
        // Rows brought down from the server are stored as already synced.
        assertTrue(repo.getUnsyncedList(id).isEmpty());
    }
}
