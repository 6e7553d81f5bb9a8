package com.dravanex.wrist.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.common.db.manager.DaoManager;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.scale.client.core.measure.repository.DeviceRepository;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.caldaNix_2;
import com.dravanex.brabelix.R;
import com.dravanex.wrist.model.WristDevice;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;
import com.torravel.foreign.wrist.ui.activity.NewAlarmClockActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WristBleServiceTest {

    private static final String MAC = "AA:BB:CC:DD:EE:21";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    // closing stops the band's scan, which makes the process-wide scan manager with this test's adapter: later tests need a new one
    @After
    public void closeService() throws Exception {
        WristBleService.disconnect(app);
        com.dravanex.qnble.scanner.ScanManagerReset.drop();
    }

    /** The band answers the connection with its 0AF0 and FF00 services and is ready; it never replies to a command. */
    private BluetoothGatt band() {
        BluetoothGatt gatt = TestBand.connect(MAC);
        // services are discovered 0.6 s later; the band is then ready and gets the time first,
        // which no reply ends before the 5 s timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return gatt;
    }

    @Test
    public void theMainScreenConnectsTheBoundBandAndAsksForItsNewDataOnceReady() {
        UserModel user = new UserModel();
        user.account = "bandservice@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        TorraVelDeviceModel bound = new TorraVelDeviceModel();
        bound.setMac(MAC);
        bound.setDeviceType(TorraVelDeviceModel.TYPE_WRIST);
        bound.setInternalModel("0001");
        DaoManager.INSTANCE.getDeviceDao().insert(bound);

        Robolectric.buildActivity(MainActivity.class).setup();
        BluetoothGatt gatt = band();
        // after the time, the band's info (02 01), which no reply ends either
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // then today's data is asked for (1004)
        assertArrayEquals(caldaNix_2.brabelixOmegafit00o(1004).getCmdData(), shadowOf(gatt).getLatestWrittenBytes());
    }

    /** A new user with the band service connected to the user's band at the main screen's start. */
    private MainActivity mainWithReadyBand(String account) {
        UserModel user = new UserModel();
        user.account = account;
        user.email = account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        TorraVelDeviceModel bound = new TorraVelDeviceModel();
        bound.setMac(MAC);
        bound.setUseId(UserStore.getCurrentUser().userId);
        bound.setDeviceType(TorraVelDeviceModel.TYPE_WRIST);
        bound.setInternalModel("0001");
        DaoManager.INSTANCE.getDeviceDao().insert(bound);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        band();
        activity.findViewById(R.id.tabWrist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The Band tab first shown after the band connected asks the service and says "Connected". */
    @Test
    public void theBandPageShownAfterTheConnectionSaysConnected() {
        MainActivity activity = mainWithReadyBand("bandstate@example.org");
        RecyclerView list = activity.findViewById(R.id.braceletRv);
        assertEquals(activity.getString(R.string.measurefragment_connected),
                ((TextView) list.getChildAt(3).findViewById(R.id.item_state_tv)).getText().toString());
    }

    /** The ready band's sync is recorded, so the band row opens band settings. */
    @Test
    public void theBandRowOfASyncedBandOpensBandSettings() {
        MainActivity activity = mainWithReadyBand("bandrow@example.org");
        ((RecyclerView) activity.findViewById(R.id.braceletRv)).getChildAt(3).findViewById(R.id.root).performClick();
        assertEquals(BraceletSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unbinding the band in band settings, with a scale still bound: the band service lets it go and the Band page shows no band. */
    @Test
    public void unbindingTheBandInItsSettingsLetsTheServiceGoOfIt() throws Exception {
        MainActivity activity = mainWithReadyBand("bandunbind@example.org");
        TorraVelDeviceModel scale = new TorraVelDeviceModel();
        scale.setMac("AA:BB:CC:DD:EE:23");
        new DeviceRepository().saveOrReplaceDevice(scale, UserStore.getCurrentUser().userId);
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        RecyclerView list = activity.findViewById(R.id.braceletRv);
        list.getChildAt(3).findViewById(R.id.root).performClick();
        BraceletSettingActivity settings = Robolectric.buildActivity(BraceletSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = settings.findViewById(R.id.bracelet_setting_rv);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 100 && !settings.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, WristBleService.getCurrentState());
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals(activity.getString(R.string.noBindDevice),
                ((TextView) list.getChildAt(3).findViewById(R.id.item_state_tv)).getText().toString());
        list.getChildAt(3).findViewById(R.id.root).performClick();
        assertEquals(activity.getString(R.string.noBindDevice), ShadowToast.getTextOfLatestToast());
    }

    /** A scale and a band bound to the account on the server become the user's devices at sign-in (the scale already on the phone stays once), and the band service connects to the band; later starts bind them again, which leaves one record each on the server. */
    @Test
    public void theAccountsDevicesOnTheServerAreKeptAndItsBandConnected() throws Exception {
        UserModel user = new UserModel();
        user.account = "serverdevices@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        long userId = UserStore.getCurrentUser().userId;
        String bind = ApiConfig.BASE_URL + "devices/bind_device.json";
        ApiClient.getInstance().post(bind, new RequestParams().put("mac", "AA:BB:CC:DD:EE:22").put("device_type", 0));
        ApiClient.getInstance().post(bind, new RequestParams().put("mac", MAC).put("device_type", 1).put("internal_model", "0001"));
        TorraVelDeviceModel scale = new TorraVelDeviceModel();
        scale.setMac("AA:BB:CC:DD:EE:22");
        new DeviceRepository().saveOrReplaceDevice(scale, userId);

        BluetoothDevice band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        int connections = shadowOf(band).getBluetoothGatts().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && shadowOf(band).getBluetoothGatts().size() == connections; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(band).getBluetoothGatts().size() > connections);
        assertEquals(2, new DeviceRepository().listDevicesByUser(userId).size());
        // each later start opens the main screen: its device rows and the server's list are written in turn
        for (int i = 0; i < 10; i++) {
            assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tabWrist).isShown());
            Thread.sleep(20);
        }
        // their requests end here, not in a later test
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ApiClient.getInstance().get(ApiConfig.BASE_URL + "devices/list_device.json", new RequestParams())
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void anAlarmSwitchedOnIsWrittenToTheBandAndWithNoReplyTheScreenShowsTheFailure() {
        WristDevice device = new WristDevice();
        device.setAddress(MAC);
        WristBleService.connect(app, device, true);
        BluetoothGatt gatt = band();

        UserModel user = new UserModel();
        user.userId = 67L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        NewAlarmClockActivity activity = Robolectric.buildActivity(NewAlarmClockActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        list.getChildAt(1).findViewById(R.id.item_alarm_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 03 02, then alarm 1 (id 0 + 1): minute 0, hour 8, on, repeat mask FE
        assertArrayEquals(new byte[]{3, 2, 1, 0, 8, 1, (byte) 0xFE}, shadowOf(gatt).getLatestWrittenBytes());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.wristbandSetFail), ShadowToast.getTextOfLatestToast());
    }
}
