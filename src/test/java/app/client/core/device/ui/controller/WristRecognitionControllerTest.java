/*
 * Binds a band through the wrist-recognition controller for a newly registered user, then checks
 * the view callback and the device stored on the device. The stub view turns each callback into a
 * string in shown. The test polls the main looper until the first string appears.
 */
package app.client.core.device.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.client.core.device.ui.view.WristRecognitionView;
import app.client.core.device.ui.view.wrist.WristRecognitionPresenter;
import app.scale.client.core.measure.repository.DeviceRepository;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WristRecognitionControllerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void bindingStoresTheDeviceForTheCurrentUserAndShowsRecognition() throws Exception {
        // an account of its own: a band bound without a session would be listed to every later test on the shared server
        UserModel user = new UserModel();
        user.account = "recognition@example.org";
        user.email = user.account;
        user.nickName = "Ann";
        // blockingFirst waits for registration to finish before the current user's id is read on
        // the next line.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        // The stored device is looked up under this id after binding.
        long me = UserStore.getCurrentUser().userId;
        List<String> shown = new ArrayList<>();
        WristRecognitionPresenter presenter = new WristRecognitionPresenter(RuntimeEnvironment.getApplication(),
                new WristRecognitionView() {
                    @Override public void setConnectedView(String msg, String mac) { shown.add("connected " + mac); }
                    @Override public void setWristRecognition(String mac) { shown.add("recognition " + mac); }
                });
        TorraVelDeviceModel band = new TorraVelDeviceModel();
        band.setMac("AA:BB:CC:DD:EE:40");
        band.setDeviceType(2);

        new WristRecognitionController(presenter).recognizeWrist(band);
        // Polls for at most 100 rounds of 50 ms, about five seconds, and idles the main looper so
        // that callbacks posted to it run.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first callback must be the recognition one; if a connected callback came first, this
        // assertion fails.
        assertEquals("recognition AA:BB:CC:DD:EE:40", shown.get(0));
        // Finds the device by its mac together with this test's user, not by the mac alone.
        TorraVelDeviceModel stored = new DeviceRepository().findDevice("AA:BB:CC:DD:EE:40", me);
        // the server's bind answer marks the device as uploaded
        assertEquals(2, stored.getUploadStatus());
    }
}
