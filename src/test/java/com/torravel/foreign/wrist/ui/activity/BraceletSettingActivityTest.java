/*
 * Drives the band settings screen end to end against a local AppServer. A class-level setup points
 * brabelix.api.host at the server. The open helper registers a fresh account through RegisterCase,
 * inserts a wrist device for it through the DAO, seeds the stored band record and enables the
 * shadow Bluetooth adapter before launching the activity. The first test clicks setting rows and
 * checks which activity each click starts. The second posts a newer firmware to the server first,
 * then retries the upgrade row until the update screen is started.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.core.data.common.db.manager.DaoManager;
import app.main.core.user.usecase.RegisterCase;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.module.feature.common.util.storage.SpHelper;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.wrist.dfu.WristUpdateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BraceletSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // An already set brabelix.api.host is kept, and no server is started in that case.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** Band settings of a new user's bound band (model given), synced once with firmware 3 and connected. */
    private static BraceletSettingActivity open(String account, String model) {
        UserModel user = new UserModel();
        user.account = account;
        user.email = user.account;
        // blockingFirst waits for the registration to emit, so UserStore's current user is read
        // only after registration has finished.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        long userId = UserStore.getCurrentUser().userId;
        TorraVelDeviceModel band = new TorraVelDeviceModel();
        band.setMac("C0:11:22:33:44:55");
        band.setUseId(userId);
        band.setDeviceType(TorraVelDeviceModel.TYPE_WRIST);
        // The internal model is what aNewerFirmwareOnTheServerIsOffered matches with the version
        // entry it posts, "0021".
        band.setInternalModel(model);
        band.setDeviceName("Band 5");
        DaoManager.INSTANCE.getDeviceDao().insert(band);
        // The record is keyed by the new user's id and reports firmware "3", the version the
        // server's version 4 is set against. commit writes it synchronously before the activity is
        // built.
        SpHelper.INSTANCE.getEditor().putString("key_wrist_device_" + userId, "{\"timestamp\":1700000000000,\"firmwareVersion\":\"3\"}").commit();
        // The default adapter's shadow reports Bluetooth as enabled before the screen is launched.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        // The launch intent comes from the screen's getCallIntent, with a plain Activity set up as
        // its context.
        BraceletSettingActivity activity = Robolectric.buildActivity(BraceletSettingActivity.class,
                BraceletSettingActivity.Companion.getCallIntent(Robolectric.setupActivity(android.app.Activity.class), true)).setup().get();
        // Runs the tasks posted to the main looper during setup, so the caller inspects the list
        // after that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Band settings lists the bound band and, with it connected, opens each setting's screen. */
    @Test
    public void listsTheBandAndOpensEachSettingsScreen() {
        BraceletSettingActivity activity = open("bandset@example.org", "0005");
        RecyclerView list = activity.findViewById(R.id.bracelet_setting_rv);
        assertEquals("Band 5", ((TextView) list.getChildAt(0).findViewById(R.id.bracelet_setting_name_tv)).getText().toString());

        // sedentary, alarm, smart reminders, heart-rate detection, more
        int[] rows = {1, 2, 3, 6, 8};
        // rows and screens are parallel arrays: clicking the row at rows[i] must start screens[i].
        // Row 0 carries the band's name; rows 4, 5 and 7 are not clicked.
        Class<?>[] screens = {SetSedentaryActivity.class, NewAlarmClockActivity.class, SmartReminderActivity.class,
                HeartRateTestActivity.class, SetMoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            list.getChildAt(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A newer firmware for the band's model on the server: the upgrade row opens the band's update. */
    @Test
    public void aNewerFirmwareOnTheServerIsOffered() throws Exception {
        // The entry is posted before open, so it is already on the server when the screen checks
        // at launch. Its internal_model 0021 equals the band's model, and its version 4 is above
        // the stored firmware 3.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "wristband_versions/create_version.json", new RequestParams()
                .put("brand_name", "Acme").put("internal_model", "0021").put("version", 4).put("down_url", "http://127.0.0.1/fw4.zip"));
        BraceletSettingActivity activity = open("bandfw@example.org", "0021");
        RecyclerView list = activity.findViewById(R.id.bracelet_setting_rv);
        // the check at open answers first; until then the row says the band is up to date
        Intent next = null;
        // Makes up to 100 tries, 50 ms apart, about five seconds in all. Each try clicks row 9,
        // the upgrade row, then idles the main looper so the check's answer can land. The loop
        // stops at the first started activity.
        for (int i = 0; i < 100 && next == null; i++) {
            list.getChildAt(9).performClick();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // If nothing was started within the tries, next is still null and the test fails at this
        // line.
        assertEquals(WristUpdateActivity.class.getName(), next.getComponent().getClassName());
    }
}
