/*
 * Exercises the baby measurement sync against a local test server. Pending local records are
 * uploaded and the server's copies come back with growth record ids; records the server reports
 * deleted are removed, and an unfinished answer triggers another round. Each test seeds the store
 * through the record helper and then starts a sync or feeds a download bean straight to the
 * subscriber. It then waits for the update broadcast that marks a finished round.
 */
package app.core.module.sync.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.data.common.db.manager.DaoManager;
import app.core.module.data.db.dao.BabyMeasureDataDao;
import app.module.feature.common.util.storage.SpHelper;
import appserver.AppServer;
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean;
import com.torravel.foreign.measure.model.BabyMeasureData;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyMeasureDataSyncTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts update broadcasts; JUnit builds a new instance per test, so each test starts from
     * zero.
     */
    private int updates;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Before
    public void listen() {
        // Registered before every test so the broadcast sent at the end of a round is counted.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                updates++;
            }
        }, new IntentFilter("broadcast_baby_measure_data_update"));
    }

    /**
     * Saves one record with a fixed timestamp. Growth record id 0 with sync status 0 is a local
     * record not yet uploaded; a positive id with status 1 is one the server already has.
     */
    private static BabyMeasureData record(long babyId, float weight, long growthRecordId, int syncStatus) {
        BabyMeasureData data = new BabyMeasureData();
        data.setUserId(babyId);
        data.setWeight(weight);
        data.setTimestamp(1700000000L);
        data.setGrowthRecordId(growthRecordId);
        data.setSyncStatus(syncStatus);
        BabyMeasureDataDao.save(data);
        return data;
    }

    private static List<BabyMeasureData> records(long babyId) {
        return DaoManager.getDaoSession().getBabyMeasureDataTable().queryBuilder()
                .where(BabyMeasureDataDao.Table.Properties.UserId.eq(babyId)).list();
    }

    @Test
    public void localRecordsGoUpAndComeBackAsTheServersCopies() throws Exception {
        record(90L, 6.2f, 0, 0);
        record(90L, 6.5f, 0, 0);

        BabyMeasureDataSync.INSTANCE.syncBabyMeasureData(90L, context);
        // Polls up to 100 times at 50 ms, idling the main looper so the broadcast posted there is
        // delivered.
        for (int i = 0; i < 100 && updates == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, updates);
        List<BabyMeasureData> saved = records(90L);
        assertEquals(2, saved.size());
        for (BabyMeasureData data : saved) {
            assertEquals(1, data.getSyncStatus());
            assertTrue(data.getGrowthRecordId() > 0);
        }
        assertEquals(0, BabyMeasureDataDao.getUnsyncedRecords(90L).size());
        // A positive last-fetch time stored for baby 90 shows the download half of the round ran
        // too.
        assertTrue(SpHelper.INSTANCE.getLong("user_has_get_baby_record_time", 0L, 90L) > 0);
    }

    @Test
    public void aRecordAddedDuringAnUploadIsKeptForTheNextOne() throws Exception {
        record(93L, 6.2f, 0, 0);

        BabyMeasureDataSync.INSTANCE.syncBabyMeasureData(93L, context);
        // Saved after the sync has started, so it is not part of the upload in flight and must
        // stay unsynced for the next round.
        record(93L, 6.8f, 0, 0);
        for (int i = 0; i < 100 && updates == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, updates);
        List<BabyMeasureData> waiting = BabyMeasureDataDao.getUnsyncedRecords(93L);
        assertEquals(1, waiting.size());
        assertEquals(6.8f, waiting.get(0).getWeight(), 0f);
    }

    @Test
    public void recordsDeletedOnTheServerGoEvenWhenNoneCome() {
        record(91L, 7f, 501L, 1);
        record(91L, 7.4f, 502L, 1);
        DownloadBabyMeasureDataBean bean = new DownloadBabyMeasureDataBean();
        bean.setDeletedGrowthRecordIds(Collections.singletonList(501L));
        // Finish flag 1 ends the round even though the bean carries no records, only the deleted
        // id 501.
        bean.setFinishFlag(1);

        new BabyMeasureDataSubscriber(91L, context).onNext(bean);
        shadowOf(Looper.getMainLooper()).idle();

        List<BabyMeasureData> left = records(91L);
        assertEquals(1, left.size());
        assertEquals(502L, left.get(0).getGrowthRecordId());
        assertEquals(1, updates);
    }

    @Test
    public void anUnfinishedAnswerStartsAnotherRound() throws Exception {
        record(92L, 5.1f, 0, 0);
        DownloadBabyMeasureDataBean bean = new DownloadBabyMeasureDataBean();
        // Finish flag 0 makes the subscriber start another round, which uploads the pending 5.1 kg
        // record before the broadcast.
        bean.setFinishFlag(0);

        new BabyMeasureDataSubscriber(92L, context).onNext(bean);
        for (int i = 0; i < 100 && updates == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, updates);
        assertEquals(0, BabyMeasureDataDao.getUnsyncedRecords(92L).size());
        assertEquals(1, records(92L).size());
    }
}
