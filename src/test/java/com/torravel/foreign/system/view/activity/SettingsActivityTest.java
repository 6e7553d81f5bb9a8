/*
 * Walks the settings screen the way a user reaches it, from the main screen's settings tab,
 * against a local HTTP server with a freshly registered account per test. Helpers open each next
 * activity from the intent the previous one started, checking its class first. They poll the main
 * looper when a step waits on network work. The tests cover logout, the weight unit shown on the
 * measure page, feedback read back from the server, the health-platform rows and their OAuth
 * redirect, and the rows that only open other screens.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.core.data.measure.store.MeasuredDataStore;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import app.module.feature.common.util.storage.SpHelper;
import app.scale.client.core.measure.repository.DeviceRepository;
import app.scale.main.setting.platform.fit.FitnessPlatformItem;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.dravanex.brabelix.R;
import com.google.gson.JsonElement;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.user.view.activity.ManageScaleUserActivity;
import com.torravel.foreign.user.view.activity.UseIntroduceActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Counter that gives each test its own account name, since every test registers a new user on
     * the same server.
     */
    private static int accounts;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Before
    public void signIn() {
        UserModel user = new UserModel();
        user.account = "set" + (++accounts) + "@example.org";
        user.email = user.account;
        // blockingFirst waits for registration to finish, and later steps rely on the new user
        // being the current one.
        new RegisterCase().register(user, "secret1", 0, "GB", null, null, false).blockingFirst();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, idling the main looper between checks, and returns
     * the first activity started by from. If nothing starts within about five seconds, it fails
     * instead of returning null.
     */
    private static Intent waitForNext(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("nothing started");
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Asserting the target first makes a wrong navigation fail here with a class mismatch,
        // instead of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The settings screen, opened from the main screen's entry. */
    private static SettingsActivity fromMain(MainActivity main) {
        main.findViewById(R.id.tabSettings).performClick();
        // The tab click starts SettingsActivity at once, so no polling is needed here.
        return open(shadowOf(main).getNextStartedActivity(), SettingsActivity.class);
    }

    /**
     * Clicks every direct child of the settings list whose text equals row, treating each child as
     * a TextView. It returns the next started intent, which is null if nothing started.
     */
    private static Intent click(SettingsActivity settings, String row) {
        ViewGroup list = settings.findViewById(R.id.settingsList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(row)) list.getChildAt(i).performClick();
        }
        return shadowOf(settings).getNextStartedActivity();
    }

    private static SettingsActivity settings() {
        return fromMain(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void logoutReturnsToTheWelcomeScreenInANewTask() throws Exception {
        SettingsActivity settings = settings();
        // Logout starts the welcome screen only after further work, so the next activity is polled
        // for instead of taken from click's return value.
        click(settings, settings.getString(R.string.settings_logout));
        Intent welcome = waitForNext(settings);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Comparing the whole flag value means no other flag may be present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome.getFlags());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void weightUnitChangedToLbShowsOnTheMeasurePage() throws Exception {
        // Seeds the stored weight unit before the first MainActivity, so the measure page starts
        // in kg as the assertion below expects.
        SpHelper.INSTANCE.put("unit_weight", 1, 0L, 1);
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(UserStore.getCurrentUser().userId);
        m.setTimestamp(100L);
        m.setMeasureTime(new Date(100_000L));
        m.setWeight(70f);
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), m);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView weight = main.get().findViewById(R.id.measureWeightTv);
        assertEquals("70.0kg", weight.getText().toString());

        SettingsActivity settings = fromMain(main.get());
        UnitShiftSelectActivity select = open(click(settings, settings.getString(R.string.circumference_change_unit)), UnitShiftSelectActivity.class);
        select.findViewById(R.id.rl_weight_unit_shift).performClick();
        UnitShiftActivity units = open(shadowOf(select).getNextStartedActivity(), UnitShiftActivity.class);
        ((RadioGroup) units.findViewById(R.id.unitGroup)).check(2);

        // Pausing and resuming the main screen makes it show the new unit. 70 kg in pounds is 70 ×
        // 2.20462 ≈ 154.3.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("154.3lb", weight.getText().toString());
    }

    @Test
    public void aFeedbackFormReachesTheServerAndTheScaleItemRunsTheBluetoothCheck() throws Exception {
        SettingsActivity settings = settings();
        // The scale problem row is checked only by the class of the intent it starts.
        assertEquals(BleDetectionDescActivity.class.getName(),
                click(settings, settings.getString(R.string.scale_connect_problem)).getComponent().getClassName());

        FeedBackActivity form = open(click(settings, settings.getString(R.string.feedBack_advice)), FeedBackActivity.class);
        ((EditText) form.findViewById(R.id.feedbackContentEt)).setText("a darker theme please");
        form.findViewById(R.id.feedbackSubmitBtn).performClick();
        // Waits up to about five seconds for the form to finish after submit, idling the main
        // looper between tries.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String type = null;
        // Looks up the submitted text among the server's previous feedbacks. If the entry is
        // missing, type stays null and the assertion below fails.
        for (JsonElement e : ApiClient.getInstance().post(ApiConfig.BASE_URL + "feedbacks/previous_feedbacks.json",
                new RequestParams()).getAsJsonObject("data").getAsJsonArray("previous_ary")) {
            if ("a darker theme please".equals(e.getAsJsonObject().get("content").getAsString())) {
                type = e.getAsJsonObject().get("feedback_type").getAsString();
            }
        }
        assertEquals("3", type);
    }

    @Test
    public void healthPlatformRowsOpenTheirScreensAndFitbitsAuthorisation() {
        SettingsActivity settings = settings();
        Intent fitbit = click(settings, settings.getString(R.string.fit_bit));
        assertEquals(Html5Activity.class.getName(), fitbit.getComponent().getClassName());
        // The authorisation URL must point at the configured API host's OAuth endpoint.
        assertTrue(fitbit.getStringExtra("extra_url").startsWith(ApiConfig.host() + "/oauth2/authorize?"));

        assertEquals(SHealthActivity.class.getName(),
                click(settings, settings.getString(R.string.samsung_health)).getComponent().getClassName());
        // Google Fit is listed by the presenter only in legacy BLE mode (off in this build)
        settings.showPlatforms(Collections.singletonList(new FitnessPlatformItem(settings.getString(R.string.google_fit), false)));
        assertEquals(GoogleFitActivity.class.getName(),
                click(settings, settings.getString(R.string.google_fit)).getComponent().getClassName());
    }

    /**
     * Same polling as waitForNext, but for any condition. It returns quietly after about five
     * seconds and leaves the verdict to the caller's assertion.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fitbitsAuthorisePageLinksBackToSettingsWhichSwitchesFitbitOnAndARefusedCodeOff() throws Exception {
        // The ActivityController is kept so the redirect link can be delivered through newIntent
        // and the activity torn down at the end.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        String page = click(settings.get(), settings.get().getString(R.string.fit_bit)).getStringExtra("extra_url");
        // the browser loads the authorise page on the stand-in, which sends it back to the app's redirect
        HttpURLConnection browser = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302's Location header, the app's redirect link, can
        // be read directly.
        browser.setInstanceFollowRedirects(false);
        assertEquals(302, browser.getResponseCode());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the link through the package manager shows that the manifest routes it to the
        // settings screen.
        assertEquals(SettingsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // newIntent hands the link to the running activity. waitUntil then covers the network
        // round trip before the stored switch is read.
        settings.newIntent(link);
        waitUntil(() -> SpHelper.INSTANCE.getBoolean("fit_bit_switch", false, 0L));
        assertTrue(SpHelper.INSTANCE.getBoolean("fit_bit_switch", false, 0L));
        assertFalse(SpHelper.INSTANCE.getString("fit_bit_access_token", "", 0L).isEmpty());

        // the same code again: the token path refuses it, and Fitbit is off
        settings.newIntent(link);
        waitUntil(() -> !SpHelper.INSTANCE.getBoolean("fit_bit_switch", true, 0L));
        assertFalse(SpHelper.INSTANCE.getBoolean("fit_bit_switch", true, 0L));
        // Tearing down the controller completes the activity's lifecycle within this test.
        settings.pause().stop().destroy();
    }

    @Test
    public void eachScreenRowOpensItsScreen() {
        // A saved device gives the scale-users row a current scale, whose MAC must be passed along
        // in the started intent.
        TorraVelDeviceModel scale = new TorraVelDeviceModel();
        scale.setMac("AA:BB:CC:DD:EE:51");
        new DeviceRepository().saveOrReplaceDevice(scale, UserStore.getCurrentUser().userId);
        SettingsActivity settings = settings();
        Object[][] rows = {
                {R.string.third_account, ThirdAccountListActivity.class},
                {R.string.settings_scale_users, ManageScaleUserActivity.class},
                {R.string.body_composition_title, BodyCompositionActivity.class},
                {R.string.settings_resistance, SettingResistanceActivity.class},
                {R.string.settings_height_meter_guide, UseIntroduceActivity.class},
                {R.string.SystemViewController_terms, TermsActivity.class},
                {R.string.SystemViewController_delete_account, DeleteAccountActivity.class},
        };
        // Every row is clicked on the same settings instance. getNextStartedActivity removes each
        // intent from the queue, so one row's intent is never seen by the next.
        for (Object[] row : rows) {
            Intent next = click(settings, settings.getString((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // the scale users are those of the current scale
            if (row[1] == ManageScaleUserActivity.class) assertEquals(scale.getMac(), next.getStringExtra("extra_scale_mac"));
        }
    }
}
