/*
 * Checks that DataListPresenter.deleteList removes the chosen unknown measurement records on the
 * server and reports success to its view once. Two records are uploaded through ApiClient first,
 * the presenter is then given UnKnownData items with the same ids, and the test polls until
 * onDeleteSuccess has been counted before reading the server's list to confirm that neither id is
 * left.
 */
package app.module.main.data.presenter.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import com.torravel.foreign.measure.result.UnKnownData;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataListPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Counts onDeleteSuccess calls; a count of exactly 1 for two records is what shows that both
     * were deleted in one request.
     */
    private int deleted;
    private final DataListView view = new DataListView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showLoading() { }
        @Override public void onDeleteSuccess() { deleted++; }
    };

    /** The chosen unknown records are deleted on the server in one request. */
    @Test
    public void chosenUnknownRecordsAreDeletedOnTheServer() throws Exception {
        // These ids must be the same as the first argument of the UnKnownData items below for the
        // deletion to reach them.
        for (String id : new String[]{"7001", "7002"}) {
            ApiClient.getInstance().post(ApiConfig.INSTANCE.getMainUrl() + "measurements/upload_measurement.json",
                    new RequestParams().put("id", id).put("weight", 60));
        }

        // Only the id is checked after deletion; the other constructor arguments are passed as
        // they stand.
        new DataListPresenter(view).deleteList(Arrays.asList(new UnKnownData("7001", 60f, "0", 170f),
                new UnKnownData("7002", 60f, "0", 170f)));
        // Polls for up to 100 × 50 ms, about 5 seconds, stopping at the first success; idling the
        // main looper runs the view callback.
        for (int i = 0; i < 100 && deleted == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, deleted);
        // The whole list reply is turned into text, so an id found anywhere in it fails the check
        // below.
        String left = ApiClient.getInstance().get(ApiConfig.INSTANCE.getMainUrl() + "measurements/list_measurement.json",
                new RequestParams()).toString();
        assertFalse(left.contains("7001") || left.contains("7002"));
    }
}
