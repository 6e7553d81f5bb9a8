/*
 * Tests the history screen for user 5, whom setUp saves and makes current before each test.
 * Measurements are saved locally with a timestamp in seconds. The list shows them newest first, so
 * row 0 is the latest record. The tests cover deleting one row through two confirmation dialogs,
 * deleting several rows in selection mode, exporting to CSV, picking a comparison record, and
 * deleting a record that came from the server. The helper methods idle the main looper so list
 * updates from background work become visible before counting rows.
 */
package com.torravel.foreign.history.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.core.data.measure.store.MeasuredDataStore;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.torravel.foreign.main.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NewHistoryActivityTest {

    /**
     * Starts the local AppServer once and publishes its URL as the API host, unless another class
     * or the environment already set one.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UserModel u = new UserModel();
        u.userId = 5L;
        u.nickName = "Dan";
        UserStore.saveUser(u);
        CurUser.updateCurrentUser(u);
    }

    /**
     * The measure time is the timestamp times 1000, because timestamps are seconds and Date takes
     * milliseconds: 2000 becomes 2,000,000 ms. The saved model is returned so compare mode can
     * pass it in.
     */
    private static MeasuredDataModel save(long timestamp, float weight) {
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(5L);
        md.setTimestamp(timestamp);
        md.setMeasureTime(new Date(timestamp * 1000));
        md.setWeight(weight);
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), md);
        return md;
    }

    /**
     * Idling first applies any pending adapter change before the RecyclerView is looked up and
     * counted.
     */
    private static RecyclerView list(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rv_history);
    }

    /** Presses the second ("sure") button of the dialog on top. */
    private static void confirm() {
        // Each call takes the most recent dialog, so a second call presses the second dialog that
        // the first confirmation opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.button_layout)).getChildAt(1).performClick();
    }

    /**
     * Polls up to 100 times, 50 ms apart, about 5 seconds. list() idles the looper each time, and
     * the final assertion reports a timeout.
     */
    private static void waitFor(Activity activity, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && list(activity).getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(50);
        }
        assertEquals(rows, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void oneRecordIsDeletedAfterTwoConfirmations() throws Exception {
        save(1000L, 60f);
        save(2000L, 61f);
        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class,
                NewHistoryActivity.Companion.newIntent(app, 5L)).setup().visible().get();
        assertEquals(2, list(activity).getAdapter().getItemCount());

        // Row 0 is the newer record at 2000, which is why 1000 is the one left afterwards.
        list(activity).getChildAt(0).findViewById(R.id.tv_history_delete).performClick();
        confirm();
        confirm();
        waitFor(activity, 1);
        assertEquals(1000L, MeasuredDataStore.getMeasuredDataList(5L).get(0).getTimestamp());
    }

    @Test
    public void selectionModeDeletesTheTappedRecords() throws Exception {
        save(1000L, 60f);
        save(2000L, 61f);
        save(3000L, 62f);
        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class,
                NewHistoryActivity.Companion.newIntent(app, 5L)).setup().visible().get();
        // outside selection mode a tap only asks to open it
        list(activity).getChildAt(0).performClick();
        // The toast comes from the tap outside selection mode, and nothing gets selected.
        assertEquals(app.getString(R.string.please_open_chose_mode), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSelectedItems().isEmpty());

        activity.findViewById(R.id.btn_history_select).performClick();
        // Rows 0 and 2 are the records at 3000 and 1000, so only the one at 2000 should remain.
        list(activity).getChildAt(0).performClick();
        list(activity).getChildAt(2).performClick();
        assertTrue(activity.findViewById(R.id.btn_history_delete).isEnabled());
        activity.findViewById(R.id.btn_history_delete).performClick();
        confirm();
        confirm();
        waitFor(activity, 1);
        assertEquals(2000L, MeasuredDataStore.getMeasuredDataList(5L).get(0).getTimestamp());
    }

    @Test
    public void exportWritesTheListedRecordsAsCsv() throws Exception {
        save(1000L, 60.5f);
        save(2000L, 61f);
        // Export needs storage permission, which is granted before the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class,
                NewHistoryActivity.Companion.newIntent(app, 5L)).setup().visible().get();
        activity.findViewById(R.id.btn_history_export).performClick();

        // The file name carries the user id, here 5, and the file sits in the app's documents
        // directory.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "history_5.csv");
        List<String> lines = Files.readAllLines(file.toPath());
        // Three lines: one line ahead of the records, then the records newest first, 61.0 from
        // 2000 and then 60.5 from 1000.
        assertEquals(3, lines.size());
        assertTrue(lines.get(1).contains(",61.0,"));
        assertTrue(lines.get(2).contains(",60.5,"));
    }

    @Test
    public void compareModeReturnsTheTappedRecord() {
        // Passing the previous and current measurements opens compare mode, and the current one at
        // 3000 is left out of the list.
        MeasuredDataModel last = save(1000L, 60f);
        save(2000L, 61f);
        MeasuredDataModel current = save(3000L, 62f);
        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class,
                NewHistoryActivity.Companion.newIntent(app, last, current, 5L)).setup().visible().get();
        // the current measurement is not offered
        assertEquals(2, list(activity).getAdapter().getItemCount());

        // With 3000 excluded, row 0 is the record at 2000, and its timestamp is returned in the
        // result intent.
        list(activity).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2000L, shadowOf(activity).getResultIntent().getLongExtra(NewHistoryActivity.EXTRA_TIMESTAMP, 0L));
    }

    @Test
    public void aSyncedRecordDeletedInHistoryIsDeletedOnTheServer() throws Exception {
        UserModel u = new UserModel();
        u.account = "synced@example.org";
        u.email = u.account;
        // Registers a fresh server account, which becomes the current user whose id is read next.
        new RegisterCase().register(u, "secret", 0, "GB", null, null, false).blockingFirst();
        long me = UserStore.INSTANCE.getCurrentUser().userId;
        String url = ApiConfig.BASE_URL + "measurements/";
        // The measurement exists only on the server at first.
        ApiClient.getInstance().post(url + "create_measurement", new RequestParams().put("userId", me).put("weight", 64).put("timestamp", 3000));

        // Starting MainActivity lets the app download the server measurement. The loop waits up to
        // about 5 seconds for it to appear locally.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && MeasuredDataStore.getMeasuredDataList(me).isEmpty(); i++) Thread.sleep(50);
        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class,
                NewHistoryActivity.Companion.newIntent(app, me)).setup().visible().get();
        list(activity).getChildAt(0).findViewById(R.id.tv_history_delete).performClick();
        confirm();
        confirm();
        waitFor(activity, 0);
        // After the local delete, the server's list for this account must be empty.
        assertEquals(0, ApiClient.getInstance().get(url + "list_measurement", new RequestParams())
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }
}
