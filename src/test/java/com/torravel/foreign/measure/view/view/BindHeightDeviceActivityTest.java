/*
 * Robolectric tests of BindHeightDeviceActivity, with user 71 signed in before each test and the
 * scan manager dropped after it. With Bluetooth, fine-location permission and GPS ready, a scan
 * result handed straight to the presenter is stored as the user's device and opens
 * ScanHeightDeviceResultActivity for a result. Letting 7 seconds of main-looper time pass instead
 * opens the result page for a re-scan. With Bluetooth off, the first resume opens
 * OpenBleSwitchActivity and the next resume finishes the screen.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import app.scale.client.core.measure.repository.DeviceRepository;
import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.scanner.ScanManagerReset;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BindHeightDeviceActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * User 71 is also the id the device repository is queried with later, so the two must match.
     */
    @Before
    public void signIn() {
        UserModel user = new UserModel();
        user.userId = 71L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    // the code makes the process-wide scan manager with this test's adapter: later tests need a new one
    @After
    public void dropScanManager() throws Exception {
        ScanManagerReset.drop();
    }

    /**
     * Turns on the adapter, grants ACCESS_FINE_LOCATION and enables the GPS provider; the
     * Bluetooth-off test skips this and sets only the adapter.
     */
    private void bluetoothReady() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** With Bluetooth ready the screen scans; a height meter found is bound to the user and the result page opens. */
    @Test
    public void foundHeightMeterIsBound() {
        bluetoothReady();
        BindHeightDeviceActivity activity = Robolectric.buildActivity(BindHeightDeviceActivity.class).setup().get();
        // One advertising structure: length 6 counts the type byte 0x09 (complete local name) plus
        // the five name characters "QN-HS".
        byte[] record = {6, 0x09, 'Q', 'N', '-', 'H', 'S'};
        // The result goes to the presenter directly instead of through a platform scan; -50 is the
        // signal strength.
        activity.getPresenter().onDeviceAppear(new ScanResult(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:10"), ScanRecord.parseFromBytes(record), -50));

        // The binding is read back right away, so it must already be stored when onDeviceAppear
        // returns.
        List<TorraVelDeviceModel> devices = new DeviceRepository().listDevicesByUser(71L);
        assertEquals("AA:BB:CC:DD:EE:10", devices.get(0).getMac());
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanHeightDeviceResultActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(BindHeightDeviceActivity.REQUEST_SCAN, next.requestCode);
        // Handing RESULT_OK back from the result page is what finishes the binding screen.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    /** Nothing found before the scan time-out: the result page offers a new search, and asking for it keeps the screen. */
    @Test
    public void timeOutOffersANewSearch() {
        bluetoothReady();
        BindHeightDeviceActivity activity = Robolectric.buildActivity(BindHeightDeviceActivity.class).setup().get();
        // Advances the main looper's clock by 7 seconds with no device seen; the test relies on
        // this to pass the scan time-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BindHeightDeviceActivity.REQUEST_RE_SCAN, next.requestCode);
        // The page mode travels in the "scan_height_device_result" extra; the -1 default makes a
        // missing extra fail the assertion.
        assertEquals(BindHeightDeviceActivity.SCAN_SUCCESS, next.intent.getIntExtra("scan_height_device_result", -1));
        // A cancel carrying result "RE_SCAN" asks for a new search, so the screen stays open.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, new Intent().putExtra("result", "RE_SCAN"));
        assertFalse(activity.isFinishing());
    }

    /** Bluetooth off: the first resume opens the switch screen, a later one with it still off closes the screen. */
    @Test
    public void bluetoothOffOpensTheSwitchScreenOnce() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<BindHeightDeviceActivity> controller = Robolectric.buildActivity(BindHeightDeviceActivity.class).setup();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(OpenBleSwitchActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(controller.get().isFinishing());

        // Pause and resume mimic coming back from the switch screen without Bluetooth having been
        // turned on.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
