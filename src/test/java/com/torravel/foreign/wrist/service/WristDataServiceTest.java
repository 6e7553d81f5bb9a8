package com.torravel.foreign.wrist.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band data sync: unsynced days go up to the server, and the server's days come down. */
@RunWith(RobolectricTestRunner.class)
public class WristDataServiceTest {

    private static final long DAY = 86_400_000L;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anUploadedDayIsMarkedSyncedAndComesBackFromTheServer() throws Exception {
        UserModel user = new UserModel();
        user.account = "wristsync@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        long userId = UserStore.getLoginUser().userId;
        String id = String.valueOf(userId);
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

        for (WristDataInfo info : repo.getInfoList(id)) repo.delete(info);
        WristDataService.execute(RuntimeEnvironment.getApplication(), WristDataService.EXTRA_WRIST_FLAG_SYNC);
        await(() -> !repo.getInfoList(id).isEmpty());
        assertEquals(4200, repo.getByTimeStamp(userId, 30 * DAY).getStep());
        assertTrue(repo.getUnsyncedList(id).isEmpty());
    }
}
