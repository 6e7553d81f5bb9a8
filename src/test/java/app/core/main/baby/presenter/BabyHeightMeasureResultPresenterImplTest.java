/*
 * Feeds a baby height result to the result presenter and checks what is stored and reported. It
 * runs once with no signed-in account and once after registering one against a local test server.
 * Logged out, the record stays local with sync status 0, the baby's profile takes the new height,
 * and no view callback fires. Logged in, the test polls until a callback arrives, then expects the
 * record marked synced with a server-assigned growth record id.
 */
package app.core.main.baby.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.core.data.common.db.manager.DaoManager;
import app.core.main.baby.view.measure.BabyHeightMeasureResultView;
import app.core.module.data.db.dao.BabyMeasureDataDao;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.torravel.foreign.measure.model.BabyMeasureData;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyHeightMeasureResultPresenterImplTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started and its address published only when the property is still unset,
        // so a class run later reuses the address already there.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Counts upload callbacks so the tests can tell success from failure and poll until either
     * arrives.
     */
    static class View implements BabyHeightMeasureResultView {
        int succeeded, failed;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void onUploadSuccess() {
            succeeded++;
        }

        @Override
        public void onUploadFailed() {
            failed++;
        }
    }

    /**
     * Builds a fresh presenter per call and attaches the counting view before handing over the
     * result, then returns that view; the baby is named by the result's string user id.
     */
    private static View measure(String babyId, double height) {
        View view = new View();
        BabyHeightMeasureResultPresenterImpl presenter = new BabyHeightMeasureResultPresenterImpl();
        presenter.attachView(view);
        HeightMeasureResult result = new HeightMeasureResult();
        result.setUserId(babyId);
        result.setHeight(height);
        presenter.handleMeasureResult(result);
        return view;
    }

    private static List<BabyMeasureData> records(long babyId) {
        return DaoManager.getDaoSession().getBabyMeasureDataTable().queryBuilder()
                .where(BabyMeasureDataDao.Table.Properties.UserId.eq(babyId)).list();
    }

    @Test
    public void loggedOutTheRecordStaysLocalAndTheBabyTakesTheHeight() {
        UserModel baby = new UserModel();
        baby.userId = 77L;
        baby.userType = UserModel.TYPE_MEMBER;
        UserStore.saveUser(baby);

        View view = measure("77", 61.5);

        List<BabyMeasureData> saved = records(77L);
        assertEquals(1, saved.size());
        assertEquals(0, saved.get(0).getSyncStatus());
        assertEquals(61.5f, saved.get(0).getHeight(), 0.001f);
        assertEquals(61.5f, UserStore.findUser(77L).height, 0.001f);
        assertEquals(0, view.succeeded + view.failed);
    }

    @Test
    public void loggedInTheRecordGoesUpAndTheServersCopyIsKept() throws Exception {
        UserModel user = new UserModel();
        user.account = "baby@example.org";
        user.email = user.account;
        // Registration is waited on with blockingFirst so the account exists before the
        // measurement is handled.
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();

        View view = measure("78", 70.0);
        // Polls at most 100 times at 50 ms, about 5 seconds, idling the main looper each time so
        // callbacks posted to it can run.
        for (int i = 0; i < 100 && view.succeeded + view.failed == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, view.succeeded);
        List<BabyMeasureData> saved = records(78L);
        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).getSyncStatus());
        assertTrue(saved.get(0).getGrowthRecordId() > 0);
        assertEquals(70f, saved.get(0).getHeight(), 0.001f);
    }
}
