/*
 * Checks how the heart data presenter turns stored daily heart records into a list for the view.
 * Days are saved for user 3 through the wrist data repository and loaded back. Readings of 0 are
 * removed from each day's hour data, and days left with fewer than two readings are dropped. The
 * remaining days are listed under a week title after a head row.
 */
package app.core.module.wrist.heart.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.HeartDataCallback;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.wrist.bean.WristHistoryDataResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartDataPresenterTest {

    private ArrayList<WristHistoryDataResult.BraceletHeartData> shown;

    private final HeartDataCallback view = new HeartDataCallback() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void onIntentReceived(Intent intent) { }
        @Override public void onHeartDataList(ArrayList<WristHistoryDataResult.BraceletHeartData> list) { shown = list; }
    };

    /**
     * Builds one day for user 3: hour data is a semicolon-separated list of time,bpm pairs, and
     * the day timestamp comes from the date string.
     */
    private static WristHealthData day(String date, int avg, String hourData) {
        WristHealthData d = new WristHealthData();
        d.setUserId(3L);
        d.setDayTimeStamp(DateUtils.stringToDate(date).getTime());
        d.setAvgHeartRate(avg);
        d.setHourData(hourData);
        return d;
    }

    /** A week's heart data: zero readings are dropped, a day left with one reading goes. */
    @Test
    public void weekListsDaysWithAtLeastTwoReadingsUnderATitle() {
        // The later day's 70, 80 and 0 leave two readings once the zero goes; the earlier day's 60
        // and 0 leave one, so that day is dropped.
        WristDataRepositoryImpl.INSTANCE.saveHealthData("3", new ArrayList<>(Arrays.asList(
                day("2020-01-08", 75, "08:00,70;09:00,80;10:00,0"),
                day("2020-01-07", 60, "08:00,60;09:00,0"))));

        new HeartDataPresenter(view).loadHeartData(3L);

        // an empty head row (today has no data), the week title, Wednesday
        assertEquals(3, shown.size());
        WristHistoryDataResult.BraceletHeartData title = shown.get(1);
        assertTrue(title.isTitle());
        // Only the later day survives, so the title repeats its date on both sides.
        assertEquals("2020-01-08-2020-01-08", title.getDayStr());
        assertEquals("08:00,70;09:00,80", shown.get(2).getHourData());
        assertEquals(75, shown.get(2).getAvgHeartRate());
        // The remaining day is the last row of its week, so its line-end flag is set.
        assertTrue(shown.get(2).getLineEnd());
    }

    @Test
    public void aDayStoredWithASingleReadingIsDroppedWithoutBreakingTheList() {
        WristDataRepositoryImpl.INSTANCE.saveHealthData("3", new ArrayList<>(Arrays.asList(
                day("2020-01-08", 75, "08:00,70;09:00,80"),
                day("2020-01-07", 60, "08:00,60"))));

        new HeartDataPresenter(view).loadHeartData(3L);

        assertEquals(3, shown.size());
        assertEquals("08:00,70;09:00,80", shown.get(2).getHourData());
    }
}
