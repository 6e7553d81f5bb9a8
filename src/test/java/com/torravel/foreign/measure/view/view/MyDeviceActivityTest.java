/*
 * Robolectric tests of MyDeviceActivity, with user 41 signed in before each test and an AppServer
 * started once per class unless a host is set. They check four things: the list holds only the
 * current user's devices; the title bar's add icon opens AddBindDeviceActivity and passes on a
 * device type; unbinding removes a device from the phone list and from the server's device list;
 * and the home menu handler reaches BindHeightDeviceActivity through the device kinds screen.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.scale.client.core.measure.repository.DeviceRepository;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.module.home.view.measure.MenuItemClickHandler;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.torravel.foreign.main.view.activity.DeviceChoiceActivity;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Keeps a host already set in this JVM; port 0 lets the server take a free port.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Builds an unsaved device model named "Scale"; the list row shows the name and MAC joined by
     * two spaces, as the first test asserts.
     */
    private static TorraVelDeviceModel device(String mac, long userId) {
        TorraVelDeviceModel d = new TorraVelDeviceModel();
        d.setMac(mac);
        d.setUseId(userId);
        d.setScaleName("Scale");
        return d;
    }

    /**
     * User 41 owns the devices the tests save, and the screen shows this user's list.
     */
    @Before
    public void signIn() {
        UserModel user = new UserModel();
        user.userId = 41L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    @Test
    public void listsOnlyTheCurrentUsersDevices() {
        new DeviceRepository().saveOrReplaceDevice(device("AA:BB:CC:DD:EE:01", 41L), 41L);
        // A device of user 42 is saved too, so a count of one proves the list keeps only the
        // current user's devices.
        new DeviceRepository().saveOrReplaceDevice(device("AA:BB:CC:DD:EE:02", 42L), 42L);

        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.myDeviceRv);
        assertEquals(1, list.getChildCount());
        assertEquals("Scale  AA:BB:CC:DD:EE:01", ((TextView) list.getChildAt(0)).getText().toString());
        // With a device listed, the empty hint is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.myDeviceEmptyTv).getVisibility());
    }

    /** Height meters are enabled, so the add icon offers the device kinds; a scale is chosen first. */
    @Test
    public void addIconOpensTheDeviceKinds() {
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        // No device is saved in this test, so the empty hint must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myDeviceEmptyTv).getVisibility());
        // The right icon of the title bar acts as the add button.
        activity.getTitleBar().getRightIv().performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBindDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The kinds screen is built from the captured intent, so it receives the extras the device
        // list sent.
        AddBindDeviceActivity kinds = Robolectric.buildActivity(AddBindDeviceActivity.class, next).setup().get();
        ((ViewGroup) kinds.findViewById(R.id.menuFormContent)).getChildAt(0).performClick();
        assertEquals(DeviceChoiceActivity.class.getName(), shadowOf(kinds).getNextStartedActivity().getComponent().getClassName());
    }

    /** The wristband list passes its type on to the bind screen. */
    @Test
    public void wristListBindsAWrist() {
        // newIntent plus a wrist type extra; the add icon must forward that type unchanged.
        Intent start = MyDeviceActivity.Companion.newIntent(org.robolectric.RuntimeEnvironment.getApplication())
                .putExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, TorraVelDeviceModel.TYPE_WRIST);
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class, start).setup().get();
        activity.getTitleBar().getRightIv().performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBindDeviceActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the fallback, so a dropped extra fails rather than matching.
        assertEquals(TorraVelDeviceModel.TYPE_WRIST, next.getIntExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, -1));
    }

    @Test
    public void aBoundDeviceIsUnboundOnTheServerAndThePhone() throws Exception {
        // The device is first bound on the server with the same MAC, so an empty server list at
        // the end shows the unbind reached it.
        String devices = ApiConfig.BASE_URL + "devices/";
        ApiClient.getInstance().post(devices + "bind_device.json", new RequestParams().put("mac", "AA:BB:CC:DD:EE:03"));
        new DeviceRepository().saveOrReplaceDevice(device("AA:BB:CC:DD:EE:03", 41L), 41L);
        MyDeviceActivity activity = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.myDeviceRv);
        // Tapping the row opens a confirmation dialog, and its positive button starts the unbind.
        list.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Unbinding completes after the click, so the loop waits up to 100 rounds of 50 ms,
        // running main-looper work each round, until the list is empty.
        for (int i = 0; i < 100 && list.getChildCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, list.getChildCount());
        // The server's device list, read through the same client, must now hold no entries.
        assertEquals(0, ApiClient.getInstance().get(devices + "list_device.json", new RequestParams())
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void theMenuReachesTheHeightMeterBinding() {
        MyDeviceActivity host = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        // The handler gets the host activity and nulls for its other arguments; invoking it with
        // the device menu title must start the kinds screen.
        new MenuItemClickHandler(host, null, null, null).invoke(host.getString(R.string.menu_device));
        Intent next = shadowOf(host).getNextStartedActivity();
        AddBindDeviceActivity kinds = Robolectric.buildActivity(AddBindDeviceActivity.class, next).setup().get();
        // The height-meter entry of the kinds screen leads to BindHeightDeviceActivity.
        kinds.findViewById(R.id.addBindHeightMeterTv).performClick();
        assertEquals(BindHeightDeviceActivity.class.getName(), shadowOf(kinds).getNextStartedActivity().getComponent().getClassName());
    }
}
