/*
 * Robolectric end-to-end tests of weighing with a bound scale. Before each test a fresh account is
 * registered and Bluetooth, fine location and GPS are switched on, with an AppServer started once
 * per class; after each test the process-wide scan manager is dropped. Scale advertisements are
 * injected into every running platform scan, job services are run by calling their onHandleWork
 * directly, and scale notifications are fed straight into the BLE session. The tests follow a
 * result from the measuring screen to the main screen's latest weight, the stored measurements,
 * the history list and Fitbit upload log lines, and also check the Bluetooth-off path.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import app.core.data.measure.store.MeasuredDataStore;
import app.module.feature.common.util.storage.SpHelper;
import app.scale.client.core.measure.repository.DeviceRepository;
import app.scale.core.partner.fitbit.FitbitManager;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.dravanex.scale.measure.ble.ScaleBleService;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity;
import app.main.core.user.usecase.RegisterCase;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdk.core.scale.connect.ble.standard.BleScaleSession;
import talnevex.lib.scale.constant.ScaleUuids;

@RunWith(RobolectricTestRunner.class)
public class ScaleMeasureActivityTest {

    /**
     * One MAC serves the advertisement, the bound device and the repository check, so all of them
     * refer to the same scale.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:31";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Keeps a host already set in this JVM; port 0 lets the server pick a free port.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Id of the account registered in signUp, used for binding and for reading stored measurements
     * and history.
     */
    private long userId;

    @Before
    public void signUp() {
        UserModel user = new UserModel();
        // nanoTime makes each account name unique, so repeated registrations against the same
        // server do not clash.
        user.account = "scale" + System.nanoTime() + "@example.org";
        user.email = user.account;
        user.height = 170f;
        user.gender = 1;
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        user.birthday = birthday.getTime();
        // blockingFirst waits for registration to emit; after that the store's current user is the
        // new account, read on the next line.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        userId = UserStore.getCurrentUser().userId;
        // The Bluetooth-off test turns the adapter off again after this set-up.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    // the scan manager is a process-wide singleton holding this test's adapter: later tests need a new one
    @After
    public void dropScanManager() throws Exception {
        com.dravanex.qnble.scanner.ScanManagerReset.drop();
    }

    /** The scale advertises the record: every running platform scan reports it. */
    private void advertise(byte[] record) {
        // A platform ScanResult for the fixed MAC, with signal strength -50 and timestamp 0.
        android.bluetooth.le.ScanResult result = new android.bluetooth.le.ScanResult(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC),
                android.bluetooth.le.ScanRecord.parseFromBytes(record), -50, 0L);
        // Iterates over a copy because a callback may start or stop a scan, which changes the
        // shadow scanner's callback collection; callback type 1 is CALLBACK_TYPE_ALL_MATCHES.
        for (ScanCallback callback : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(1, result);
        }
        // Runs the work the callbacks posted to the main thread before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the started work of a job service, as the system would. */
    private void runWork(Class<? extends androidx.core.app.JobIntentService> service) throws Exception {
        // Skips started services of other classes until the wanted one appears; if it was never
        // started, getNextStartedService returns null and the loop ends in a NullPointerException.
        Intent work;
        do {
            work = shadowOf(app).getNextStartedService();
        } while (!work.getComponent().getClassName().equals(service.getName()));
        // onHandleWork is protected, so reflection calls it on the test thread, on a service built
        // and created by Robolectric with the same intent.
        java.lang.reflect.Method handle = service.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(service, work).create().get(), work);
        // Flushes whatever the work posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a view's text; the id must name a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen sees the bound scale's advertisement and opens the measuring screen for it. */
    private ActivityController<ScaleMeasureActivity> measureFromMain(ActivityController<MainActivity> main, byte[] record) {
        // Advertising while the main screen scans is what makes it start the measuring screen.
        advertise(record);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ScaleMeasureActivity.class.getName(), next.getComponent().getClassName());
        // Pausing the main screen mirrors the new screen covering it; the caller resumes it later
        // to see the result.
        main.pause();
        return Robolectric.buildActivity(ScaleMeasureActivity.class, next).setup();
    }

    /**
     * Stores the scale as the user's device directly, skipping the binding screen.
     */
    private void bind(String name) {
        TorraVelDeviceModel device = new TorraVelDeviceModel();
        device.setMac(MAC);
        device.setUseId(userId);
        device.setDeviceType(TorraVelDeviceModel.TYPE_SCALE);
        device.setScaleName(name);
        new DeviceRepository().saveOrReplaceDevice(device, userId);
    }

    @Test
    public void aConnectingScalesResultBecomesTheLatestMeasurementAndAHistoryRow() throws Exception {
        // One advertising structure: length 9 counts the name type 0x09 and the eight characters
        // "QN-Scale".
        byte[] record = {9, 0x09, 'Q', 'N', '-', 'S', 'c', 'a', 'l', 'e'};
        // This test binds through the screen itself; the advertisement reaches its running scan,
        // and the scale then appears as a list entry.
        ActivityController<BindDeviceActivity> binding = Robolectric.buildActivity(BindDeviceActivity.class).setup();
        advertise(record);
        ((LinearLayout) binding.get().findViewById(R.id.menuFormContent)).getChildAt(1).performClick();
        assertEquals(MyDeviceActivity.class.getName(), shadowOf(binding.get()).getNextStartedActivity().getComponent().getClassName());
        // The binding screen is torn down before the main screen is built; the repository check
        // confirms the bind stored this MAC as the current device.
        binding.pause().stop().destroy();
        assertEquals(MAC, new DeviceRepository().getCurrentDevice().getMac());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ScaleMeasureActivity screen = measureFromMain(main, record).get();
        // The measuring screen started ScaleBleService, and its work runs before the session is
        // used.
        runWork(ScaleBleService.class);
        BleScaleSession session = BleScaleSession.getInstance(app);
        // Marks the session ready without a GATT link, so characteristic values can be fed
        // straight in.
        session.onDeviceReady();
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ScaleUuids.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // the decoder's 0x10 frames: byte 5 is the stage (0 live, 1 steady with impedance, 2 result)
        notify.setValue(new byte[]{0x10, 11, 1, 0x02, (byte) 0xEE, 0, 0, 0, 0, 0, 0});
        // First frame, stage 0: bytes 3-4 hold 0x02EE = 750, shown as 165.3lb; the later 0x02F8 =
        // 760 is stored as 76.0.
        session.onCharacteristic(notify);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("165.3lb", text(screen, R.id.scaleMeasureWeightTv));
        // Steady frame, stage 1, with 0x02F8 = 760 and bytes 6-7 0x01F4 = 500; the screen shows
        // 167.6lb and the steady tip.
        notify.setValue(new byte[]{0x10, 11, 1, 0x02, (byte) 0xF8, 1, 0x01, (byte) 0xF4, 0, 0, 0});
        session.onCharacteristic(notify);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("167.6lb", text(screen, R.id.scaleMeasureWeightTv));
        assertEquals(app.getString(R.string.scale_measure_stable), text(screen, R.id.scaleMeasureTipTv));
        // Stage 2 with the same values ends the measurement.
        notify.setValue(new byte[]{0x10, 11, 1, 0x02, (byte) 0xF8, 2, 0x01, (byte) 0xF4, 0, 0, 0});
        session.onCharacteristic(notify);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.scale_measure_done), text(screen, R.id.scaleMeasureTipTv));

        // closing goes back to the main screen, whose measure page now shows the result; the history lists it
        screen.getTitleBar().getBackBtn().performClick();
        assertTrue(screen.isFinishing());
        // Closing leaves another start of the scale service pending, and it is run before the main
        // screen resumes.
        runWork(ScaleBleService.class);
        // Resuming and idling let the main screen refresh its measure page.
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("167.6lb", text(main.get(), R.id.measureWeightTv));
        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class,
                NewHistoryActivity.Companion.newIntent(app, userId)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = history.findViewById(R.id.rv_history);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The stored weight is 76.0, matching the 760 in the result frame.
        assertEquals(76.0f, MeasuredDataStore.getMeasuredDataList(userId).get(0).getWeight(), 1e-3);
    }

    /** How many log lines hold the text (an upload's callback logs each 201 answer of the stand-in). */
    private static long logged(String text) {
        // Counts matching entries in Robolectric's captured log, over the whole test so far.
        return org.robolectric.shadows.ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void aMeasurementReachesALinkedFitbitsWeightAndFatLogsOnlyWithItsSwitchOn() throws Exception {
        // Fitbit linked (tokens for a code the stand-in's token path takes)
        FitbitManager.INSTANCE.exchangeCode("scale-" + System.nanoTime(), null);
        // The token exchange completes later, so this polls up to 100 rounds of 50 ms until an
        // access token is stored.
        for (int i = 0; i < 100 && SpHelper.INSTANCE.getString("fit_bit_access_token", "", 0L).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The scale is bound directly, and the measuring screen opens from its own call intent
        // rather than from the main screen.
        bind("QN-Scale");
        ActivityController<ScaleMeasureActivity> screen = Robolectric.buildActivity(ScaleMeasureActivity.class,
                ScaleMeasureActivity.getCallIntent(app, 0, null, false)).setup();
        // Runs the service work the measuring screen started, then marks the session ready.
        runWork(ScaleBleService.class);
        BleScaleSession session = BleScaleSession.getInstance(app);
        session.onDeviceReady();
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ScaleUuids.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // a weighing with impedance, first with the Fitbit switch off (no upload starts), then on
        for (boolean on : new boolean[]{false, true}) {
            // Checked at the top of each pass, so on the second pass it proves the switch-off pass
            // logged no upload.
            assertEquals(0, logged("fitbitUploadWithValidity"));
            SpHelper.INSTANCE.put("fit_bit_switch", on, 0L, 0);
            for (int stage = 0; stage < 3; stage++) {
                // Stages 0, 1 and 2 with weight 760 and impedance 500 make one complete weighing
                // per pass.
                notify.setValue(new byte[]{0x10, 11, 1, 0x02, (byte) 0xF8, (byte) stage, 0x01, (byte) 0xF4, 0, 0, 0});
                session.onCharacteristic(notify);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Uploads answer later, so this waits up to 5 seconds until both a weight and a fat
        // response line are logged.
        for (int i = 0; i < 100 && (logged("fitbit upload 'weight' response: 1") == 0 || logged("fitbit upload 'fat' response: 1") == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged("fitbit upload 'weight' response: 1") > 0);
        assertTrue(logged("fitbit upload 'fat' response: 1") > 0);
        // Tearing down the screen starts the service once more, and its work is run so nothing is
        // left pending.
        screen.pause().stop().destroy();
        runWork(ScaleBleService.class);
    }

    /** A type-121 advertisement (name QN-S3, company ffff, bit 7 of byte 20 set) whose bytes 20-30 the decoder reads. */
    private static byte[] frame121(boolean steady, int weightRaw, int resistance, int measureCode) {
        // Three advertising structures: flags 02 01 06, a 6-byte name structure in bytes 3-9, and
        // a manufacturer-specific structure (type 0xFF) of length 0x14 = 20 covering bytes 11-30;
        // bytes 14-19 and 25-28 stay zero.
        byte[] b = new byte[31];
        b[0] = 0x02; b[1] = 0x01; b[2] = 0x06; b[3] = 0x06; b[4] = 0x09;
        b[5] = 'Q'; b[6] = 'N'; b[7] = '-'; b[8] = 'S'; b[9] = '3';
        b[10] = 0x14; b[11] = (byte) 0xFF; b[12] = (byte) 0xFF; b[13] = (byte) 0xFF;
        // Bit 0 is set only for a steady frame; bit 1 is always set, alongside 0x80.
        b[20] = (byte) ((steady ? 1 : 0) | (1 << 1) | 0x80);
        // Weight and resistance are little-endian 16-bit values: 7260 = 0x1C5C gives byte 21 =
        // 0x5C and byte 22 = 0x1C.
        b[21] = (byte) weightRaw; b[22] = (byte) (weightRaw >> 8);
        b[23] = (byte) resistance; b[24] = (byte) (resistance >> 8);
        // The measure code is big-endian, with the high byte first.
        b[29] = (byte) (measureCode >> 8); b[30] = (byte) measureCode;
        return b;
    }

    @Test
    public void aBroadcastScalesResultBecomesTheLatestMeasurement() {
        bind("QN-S3");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first live frame, seen by the main screen's scan, opens the measuring screen.
        ScaleMeasureActivity screen = measureFromMain(main, frame121(false, 7200, 0, 0)).get();
        // The advertisement's type reaches the screen as scale category 121.
        assertEquals(121, screen.getIntent().getIntExtra(ScaleMeasureActivity.EXTRA_SCALE_CATEGORY, 0));

        // Later advertisements go to the measuring screen's own scan; a raw weight of 7250 shows
        // as 159.8lb.
        advertise(frame121(false, 7200, 0, 0));
        advertise(frame121(false, 7250, 0, 0));
        assertEquals("159.8lb", text(screen, R.id.scaleMeasureWeightTv));
        // A steady frame with resistance 500 and measure code 7 finishes the measurement.
        advertise(frame121(true, 7260, 500, 7));
        assertEquals(app.getString(R.string.scale_measure_done), text(screen, R.id.scaleMeasureTipTv));

        screen.getTitleBar().getBackBtn().performClick();
        assertTrue(screen.isFinishing());
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The raw 7260 is stored as 72.6 and shown on the main screen as 160.1lb.
        assertEquals(72.6f, MeasuredDataStore.getMeasuredDataList(userId).get(0).getWeight(), 1e-3);
        assertEquals("160.1lb", text(main.get(), R.id.measureWeightTv));
    }

    @Test
    public void withBluetoothOffTheMainScreenOpensTheBluetoothScreen() {
        bind("QN-Scale");
        // Turned off after signUp turned it on, so the main screen sees Bluetooth off while a
        // scale is bound.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OpenBleSwitchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
