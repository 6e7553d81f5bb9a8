/*
 * Follows the Bluetooth check flow from description to check to result under Robolectric, with a
 * local API server and a signed-in user. With the adapter off, the check ends with code 1, the
 * result offers a new check and feedback, and the feedback reaches the server carrying that code.
 * With the adapter on, location granted and a scan result fed in, the code is 0 and the result
 * buttons lead to feedback and back to the description. The next helper asserts each hop's target
 * and builds the following screen from the started intent, and the after hook drops the shared
 * scan manager.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.dravanex.qnble.scanner.ScanManagerReset;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleDetectionResultActivityTest {

    /**
     * The Robolectric application, used for resources, permissions and the location service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Before
    public void signIn() {
        UserModel user = new UserModel();
        // Runs before each test with user id 81, so every screen in the flow is created with a
        // current user.
        user.userId = 81L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
    }

    // the code makes the process-wide scan manager with this test's adapter: later tests need a new one
    @After
    public void dropScanManager() throws Exception {
        ScanManagerReset.drop();
    }

    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Takes the intent the given activity started, fails if it names another class, and then
        // builds and sets up the target with that intent so it receives the same extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Bluetooth off: the check ends at once with code 1; the result offers a new check and feedback that carries the code to the server. */
    @Test
    public void failedCheckLeadsToRetryAndFeedback() throws Exception {
        // With the shadow adapter off, the result screen follows straight from the check, with no
        // scan fed in.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BleDetectionDescActivity desc = Robolectric.buildActivity(BleDetectionDescActivity.class).setup().get();
        desc.findViewById(R.id.bleDetectionStartBtn).performClick();
        BleDetectionActivity check = next(desc, BleDetectionActivity.class);
        BleDetectionResultActivity result = next(check, BleDetectionResultActivity.class);
        // Index 1 of the results string array is the text expected for check code 1.
        assertEquals(app.getResources().getStringArray(R.array.ble_detection_results)[1],
                ((TextView) result.findViewById(R.id.bleDetectionResultTv)).getText().toString());

        result.findViewById(R.id.bleDetectionFirstBtn).performClick();
        // The first button starts a new check and finishes the result screen, yet the second
        // button is still pressed on that finishing activity below.
        assertEquals(BleDetectionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());

        result.findViewById(R.id.bleDetectionSecondBtn).performClick();
        NewFeedBackActivity feedback = next(result, NewFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedbackContentEt)).setText("scale not found");
        feedback.findViewById(R.id.feedbackSubmitBtn).performClick();
        // Waits up to 100 rounds of 50 ms, about five seconds, and stops early once the feedback
        // screen finishes.
        for (int i = 0; i < 100 && !feedback.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(feedback.isFinishing());
        JsonObject sent = null;
        // Lists earlier feedback from the server and keeps the last entry whose content equals the
        // text sent. If none matches, sent stays null and the next line throws.
        for (com.google.gson.JsonElement e : ApiClient.getInstance().post(ApiConfig.BASE_URL + "feedbacks/previous_feedbacks.json",
                new RequestParams()).getAsJsonObject("data").getAsJsonArray("previous_ary")) {
            if ("scale not found".equals(e.getAsJsonObject().get("content").getAsString())) sent = e.getAsJsonObject();
        }
        // The code comes back from the server as the string 1, matching the code the failed check
        // produced.
        assertEquals("1", sent.get("check_code").getAsString());
    }

    /** Bluetooth ready and a scale answers: code 0; the result links to the description and to feedback with code 0. */
    @Test
    public void scaleFoundShowsSuccess() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Bluetooth on, fine location granted and the GPS provider enabled are all set before the
        // check screen is built.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BleDetectionActivity check = Robolectric.buildActivity(BleDetectionActivity.class).setup().get();
        // A single advertising record built by hand and parsed by ScanRecord, handed straight to
        // onDeviceAppear instead of coming from a real scan.
        byte[] record = {4, 0x09, 'Q', 'S', '1'};
        check.onDeviceAppear(new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:20"),
                ScanRecord.parseFromBytes(record), -60));
        BleDetectionResultActivity result = next(check, BleDetectionResultActivity.class);
        // The companion reads the check code the result screen received, which must be 0 here.
        assertEquals(0, BleDetectionResultActivity.Companion.getCheckCode(result));

        result.findViewById(R.id.bleDetectionSecondBtn).performClick();
        Intent feedback = shadowOf(result).getNextStartedActivity();
        assertEquals(NewFeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // Feedback gets the code as an int extra, and -1 is the fallback if the extra is absent.
        assertEquals(0, feedback.getIntExtra("check_code", -1));

        result.findViewById(R.id.bleDetectionFirstBtn).performClick();
        Intent desc = shadowOf(result).getNextStartedActivity();
        assertEquals(BleDetectionDescActivity.class.getName(), desc.getComponent().getClassName());
        // The flags are compared whole, so clear-top must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, desc.getFlags());
    }
}
