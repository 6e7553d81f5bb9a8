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
import appserver.AppServer;
import com.torravel.foreign.measure.bean.OnScaleUserBean;

import java.util.ArrayList;
import java.util.List;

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

    private final List<String> events = new ArrayList<>();
    private final ManageScaleUserView view = new ManageScaleUserView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showScaleUsers(List<OnScaleUserBean> scaleUsers) { events.add("users"); }
        @Override public void showNoScaleUsers() { events.add("none"); }
        @Override public void onUnbindSuccess(String userId) { events.add("unbound " + userId); }
        @Override public void onUnbindFailed() { events.add("failed"); }
    };

    @Test
    public void unbindingAScaleUserDropsTheLocalCopy() throws Exception {
        ScaleUser kept = new ScaleUser();
        kept.setUserId("5");
        kept.setMac("AA:BB");
        ScaleUserDao.INSTANCE.save(kept);
        ScaleUser other = new ScaleUser();
        other.setUserId("6");
        other.setMac("AA:BB");
        ScaleUserDao.INSTANCE.save(other);

        new ManageScaleUserPresenterImpl(view).unbindScaleUser("AA:BB", "5");
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("unbound 5", events.get(0));
        assertNull(ScaleUserDao.INSTANCE.find("5", "AA:BB"));
        assertNotNull(ScaleUserDao.INSTANCE.find("6", "AA:BB"));
    }
}
