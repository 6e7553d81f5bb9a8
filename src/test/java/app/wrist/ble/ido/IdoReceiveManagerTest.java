package app.wrist.ble.ido;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.common.db.manager.DaoManager;
import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.core.module.repository.wearable.WearableSyncManager;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.dravanex.wrist.ble.TestBand;
import com.dravanex.wrist.ble.WristBleService;
import com.dravanex.wrist.model.WristDevice;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selnerex.wrist.core.cmd.WristCommanderImpl;

/** The band's replies, as the band service hands its notifications to IdoReceiveManager. */
@RunWith(RobolectricTestRunner.class)
public class IdoReceiveManagerTest {

    private static final String MAC = "AA:BB:CC:DD:EE:22";
    /** 02 01: version 0x0102, voltage 0x0E10, status 0, battery 80 %, paired */
    private static final byte[] DEVICE_INFO = {2, 1, 2, 1, 0x10, 0x0E, 0, 80, 1};
    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothGatt gatt;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @After
    public void closeService() throws Exception {
        WristBleService.disconnect(app);
        com.dravanex.qnble.scanner.ScanManagerReset.drop();
    }

    /** A new account with a bound band, as the band's bind leaves it. */
    private void bindBand(String account) {
        UserModel user = new UserModel();
        user.account = account;
        user.email = account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        TorraVelDeviceModel bound = new TorraVelDeviceModel();
        bound.setMac(MAC);
        bound.setDeviceType(TorraVelDeviceModel.TYPE_WRIST);
        bound.setInternalModel("0001");
        DaoManager.INSTANCE.getDeviceDao().insert(bound);
    }

    /** The band answers the connection with its 0AF0 and FF00 services, is ready and answers the time it is sent first. */
    private void connect() {
        gatt = TestBand.connect(MAC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, written()[0]);
        reply(3, 1, 0);
    }

    /** The band notifies these bytes on its 0AF7 characteristic. */
    private void reply(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) data[i] = (byte) bytes[i];
        reply(data);
    }

    private void reply(byte[] data) {
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(TestBand.uuid("0af7"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.setValue(data);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] written() {
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theBandsInfoReplyShowsItsBatteryOnTheBandPage() {
        bindBand("bandinfo@example.org");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabWrist).performClick();
        connect();

        // the main screen's sync asks for the band's info first
        assertArrayEquals(new byte[]{2, 1}, written());
        reply(DEVICE_INFO);

        RecyclerView list = activity.findViewById(R.id.braceletRv);
        assertEquals("80%", text(list.getChildAt(3), R.id.item_battery_tv));
    }

    @Test
    public void bandSettingsShowsTheFirmwareVersionTheBandReplied() {
        bindBand("bandversion@example.org");
        WearableSyncManager.INSTANCE.syncData();
        connect();
        reply(DEVICE_INFO);

        BraceletSettingActivity settings = Robolectric.buildActivity(BraceletSettingActivity.class,
                BraceletSettingActivity.Companion.getCallIntent(app, true)).setup().get();
        RecyclerView list = settings.findViewById(R.id.bracelet_setting_rv);
        // the device upgrade row, after the header and eight settings
        assertEquals("258", text(list.getChildAt(9), R.id.bracelet_setting_right_tv));
    }

    /** The main screen syncs at its start and again when the server's device list arrives: the band is asked once. */
    @Test
    public void aSecondSyncBeforeTheBandIsReadyAsksTheBandOnce() {
        bindBand("bandonce@example.org");
        WearableSyncManager.INSTANCE.syncData();
        WearableSyncManager.INSTANCE.syncData();
        connect();
        assertArrayEquals(new byte[]{2, 1}, written());
        reply(DEVICE_INFO);
        // today's and the history's summaries (no days), then today's data: no second info or summaries
        byte[] summary = new byte[17];
        summary[0] = 8;
        summary[1] = 1;
        reply(summary);
        reply(summary);
        assertArrayEquals(new byte[]{8, 3, 1}, written());
    }

    @Test
    public void theSyncSummaryQueuesTheBandsDaysAndTheirPacketsEndWithNothingStored() {
        bindBand("bandhistory@example.org");
        WearableSyncManager.INSTANCE.syncData();
        connect();
        reply(DEVICE_INFO);

        // today's summary, then the history's: old layout (17 bytes), 2 sport days, 1 sleep day, no heart rate
        byte[] summary = new byte[17];
        summary[0] = 8;
        summary[1] = 1;
        summary[4] = 2;
        summary[5] = 1;
        assertArrayEquals(new byte[]{8, 1, 1}, written());
        reply(summary);
        assertArrayEquals(new byte[]{8, 1, 1}, written());
        reply(summary);

        // the band answers each request with a packet of the kind asked for, led by the request
        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            byte[] request = written();
            asked.add(Arrays.toString(request));
            reply(8, request[1], request[2], 0x10, 0x20);
        }
        assertEquals(Arrays.asList(
                // today: sport, sleep, heart rate (head and tail each), end
                "[8, 3, 1]", "[8, 3, 2]", "[8, 4, 1]", "[8, 4, 2]", "[8, 7, 1]", "[8, 7, 2]", "[8, 2, 0]",
                // history: two sport days, one sleep day, end
                "[8, 5, 1]", "[8, 5, 2]", "[8, 5, 1]", "[8, 5, 2]", "[8, 6, 1]", "[8, 6, 2]", "[8, 2, 0]"), asked);
        assertEquals(0, WristDataRepositoryImpl.INSTANCE.getInfoList(String.valueOf(UserStore.getCurrentUser().userId)).size());
    }

    @Test
    public void theBandsOtaStartReplyChecksTheSectionAndEndsTheUpdate() throws Exception {
        WristDevice device = new WristDevice();
        device.setAddress(MAC);
        WristBleService.connect(app, device, true);
        connect();
        byte[] firmware = new byte[40];
        int sum = 0;
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) i;
            sum += i;
        }
        File file = new File(app.getCacheDir(), "band.bin");
        Files.write(file.toPath(), firmware);
        WristCommanderImpl.getInstance(app).startOta(file.getPath());
        // the erase, then 3 s later the section (0 to 40, its byte sum) and its two packets
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // 0E 06 14: the band took the section (status 0, the same sum)
        reply(0x0E, 6, 0x14, 0, 0, 0, sum & 0xFF, sum >> 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the end command: length 40, then the file's checksum
        assertArrayEquals(new byte[]{21, 4, 40, 0, 0, 0}, Arrays.copyOf(written(), 6));
    }
}
