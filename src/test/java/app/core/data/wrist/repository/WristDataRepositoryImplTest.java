/*
 * Stores daily wristband data through the shared WristDataRepositoryImpl singleton and reads it
 * back by day, user, range and sync state. Each test uses its own user id, 7 or 9, so rows left by
 * the other test do not change its counts.
 */
package app.core.data.wrist.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.wrist.bean.WristDataModel;
import com.torravel.foreign.wrist.bean.WristbandBean;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WristDataRepositoryImplTest {

    /**
     * One day in milliseconds, 86,400,000. Band data is keyed in milliseconds, while server items
     * use seconds.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Builds one day of band data for a user with the given steps and deep-sleep time.
     */
    private static WristHealthData day(long userId, long dayStamp, int steps, int deepSleep) {
        WristHealthData data = new WristHealthData();
        data.setUserId(userId);
        data.setDayTimeStamp(dayStamp);
        data.setStep(steps);
        data.setDeepSleepTime(deepSleep);
        return data;
    }

    @Test
    public void aDayFromTheBandIsStoredAndReadBackAndASecondSyncUpdatesIt() {
        WristDataRepositoryImpl repo = WristDataRepositoryImpl.INSTANCE;
        repo.saveHealthData("7", new ArrayList<>(Collections.singletonList(day(7L, 10 * DAY, 4200, 95))));

        WristDataModel model = repo.getByTimeStamp(7L, 10 * DAY);
        assertEquals(4200, model.getStep());
        assertEquals(95, model.getDeepSleepTime());
        // not uploaded yet
        assertEquals(1, repo.getUnsyncedList("7").size());

        // Same user and same day with new steps: the one row is updated in place, not added again.
        repo.saveHealthData("7", new ArrayList<>(Collections.singletonList(day(7L, 10 * DAY, 5100, 95))));
        assertEquals(1, repo.getInfoList("7").size());
        assertEquals(5100, repo.getLatest(7L).getStep());
        // Day lookups are per user, so user 8 finds nothing on user 7's day.
        assertNull(repo.getByTimeStamp(8L, 10 * DAY));
    }

    @Test
    public void serverItemsForAStoredDayAreSkippedAndRangesExcludeTheirEnd() {
        WristDataRepositoryImpl repo = WristDataRepositoryImpl.INSTANCE;
        repo.saveHealthData("9", new ArrayList<>(Collections.singletonList(day(9L, 20 * DAY, 100, 0))));

        WristbandBean.DataItem sameDay = new WristbandBean.DataItem();
        sameDay.setUserId(9L);
        sameDay.setServerRowId(31L);
        // Seconds: 20 * DAY / 1000 = 1,728,000, the same day as the 1,728,000,000 ms stored above.
        sameDay.setTimeStamp(20 * DAY / 1000);
        WristbandBean.DataItem nextDay = new WristbandBean.DataItem();
        nextDay.setUserId(9L);
        nextDay.setServerRowId(32L);
        nextDay.setTimeStamp(21 * DAY / 1000);
        nextDay.setStep(800);
        repo.insertData("9", new ArrayList<>(java.util.Arrays.asList(sameDay, nextDay)));

        assertEquals(2, repo.getInfoList("9").size());
        // The server item for a day already stored leaves the local 100 steps unchanged.
        assertEquals(100, repo.getByTimeStamp(9L, 20 * DAY).getStep());
        assertEquals(800, repo.getByTimeStamp(9L, 21 * DAY).getStep());
        // The range from day 20 to day 21 returns only day 20, so the end bound is excluded.
        assertEquals(1, repo.getInRange(9L, 20 * DAY, 21 * DAY).size());
        // the server's row counts as synced
        assertEquals(1, repo.getUnsyncedList("9").size());
    }
}
