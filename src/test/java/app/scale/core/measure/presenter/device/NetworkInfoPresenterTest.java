/*
 * Checks that NetworkInfoPresenter.loadNetworkInfo reports failure through showNetworkError when
 * the local AppServer has no gateway for the device. The view adds each callback to shown, with
 * null standing for the error callback, so one list records both the kind and the number of
 * callbacks. The request finishes off the main thread, so the test polls by sleeping and then
 * draining the main looper until a callback arrives.
 */
package app.scale.core.measure.presenter.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import appserver.AppServer;
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkInfoPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Test
    public void aRefusedGatewayRequestShowsTheErrorState() throws Exception {
        List<WspNetWorkInfoBean> shown = new ArrayList<>();
        NetworkInfoView view = new NetworkInfoView() {
            @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
            @Override public void startActivity(android.content.Intent intent) { }
            @Override public void startActivityAndFinish(android.content.Intent intent) { }
            @Override public void showNetworkInfo(WspNetWorkInfoBean bean) { shown.add(bean); }
            // null marks the error callback, which lets assertNull tell it apart from any real
            // bean passed to showNetworkInfo.
            @Override public void showNetworkError() { shown.add(null); }
        };
        TorraVelDeviceModel device = new TorraVelDeviceModel();
        device.setMac("AA:BB:CC:DD:EE:20");
        device.setScaleName("Scale");
        device.setInternalModel("0021");
        new NetworkInfoPresenter(view).loadNetworkInfo(device);
        // At most 100 rounds of 50 ms, about 5 seconds, stopping as soon as anything is shown;
        // idling after each sleep delivers results posted to the main looper.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the server has no gateway to give this scale: the request fails and the view shows the error state
        assertEquals(1, shown.size());
        assertNull(shown.get(0));
    }
}
