/*
 * Saves two water records for user 5 and uploads them as JSON through the API to a test server,
 * which is started once per class. It then checks that the upload subscriber gives each record a
 * server id and removes both from the not-uploaded list.
 */
package app.feature.health.helper.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.net.api.water.DrinkWaterApi;
import app.feature.health.data.db.water.WaterRecordDao;
import appserver.AppServer;
import com.google.gson.Gson;
import com.torravel.foreign.water.bean.WaterRecord;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterRecordUploadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A host that is already set, for example by another test class in the same run, is kept,
        // so no second server is started.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private static WaterRecord record(float ml, long at) {
        WaterRecord r = new WaterRecord();
        r.setUserId(5L);
        r.setWaterWeight(ml);
        r.setRecordAt(at);
        WaterRecordDao.save(r);
        return r;
    }

    @Test
    public void uploadedRecordsTakeTheServerIdsAndLeaveTheUploadList() throws Exception {
        List<WaterRecord> records = Arrays.asList(record(250f, 100L), record(300f, 200L));
        assertEquals(2, WaterRecordDao.getNotUploaded(5L).size());

        WaterRecordUploadSubscriber subscriber = new WaterRecordUploadSubscriber(records);
        DrinkWaterApi.INSTANCE.uploadWaterRecords(new Gson().toJson(records)).subscribe(subscriber);
        // the answer comes on the main thread
        for (int i = 0; i < 100 && records.get(1).getServerId() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, WaterRecordDao.getNotUploaded(5L).size());
        assertTrue(records.get(0).getServerId() < records.get(1).getServerId());
    }
}
