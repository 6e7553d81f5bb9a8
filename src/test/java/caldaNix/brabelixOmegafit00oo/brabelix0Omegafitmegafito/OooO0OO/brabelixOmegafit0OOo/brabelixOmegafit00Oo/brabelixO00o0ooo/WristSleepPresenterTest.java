/*
 * Drives WristSleepPresenter with a view that appends both whole lists and single nights to shown.
 * The first test stores three nights for user 62 and calls brabelixO00oOoOo with the current date.
 * The second stores one night for user 63 and loads it by its date. night() builds a record from a
 * user, a date and the deep and light sleep times.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristSleepView;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSleepData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band's sleep history: a week's nights under one title row, and one night alone. */
@RunWith(RobolectricTestRunner.class)
public class WristSleepPresenterTest {

    /**
     * Both callbacks add to this one list, so its order is the order of the calls.
     */
    private final ArrayList<BraceletSleepData> shown = new ArrayList<>();

    private WristSleepPresenter presenter() {
        Context ctx = RuntimeEnvironment.getApplication();
        return new WristSleepPresenter(new WristSleepView() {
            @Override public Context getCtx() { return ctx; }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityAndFinish(Intent intent) { }
            @Override public void onIntentReceived(Intent intent) { }
            @Override public void onSleepDataList(ArrayList<BraceletSleepData> list) { shown.addAll(list); }
            @Override public void onSleepData(BraceletSleepData data) { shown.add(data); }
        });
    }

    private static WristHealthData night(long userId, String date, int deep, int light) {
        WristHealthData data = new WristHealthData();
        data.setUserId(userId);
        data.setDayTimeStamp(DateUtils.stringToDate(date).getTime());
        data.setDeepSleepTime(deep);
        data.setLightSleepTime(light);
        return data;
    }

    @Test
    public void aWeeksNightsFollowOneTitleRowWithTheirRangeAndTotals() {
        WristDataRepositoryImpl.INSTANCE.saveHealthData("62", new ArrayList<>(Arrays.asList(
                night(62L, "2024-03-04", 100, 0), night(62L, "2024-03-05", 50, 20), night(62L, "2024-03-06", 0, 0))));
        // Called with today's date, while the stored nights are all in March 2024.
        presenter().brabelixO00oOoOo(62L, new Date());
        // the first valid night heads the list; the empty night is left out
        assertEquals(4, shown.size());
        BraceletSleepData title = shown.get(1);
        assertTrue(title.isTitle());
        // The range runs from the newest valid night to the oldest and leaves out the empty 6th.
        assertEquals("2024-03-05-2024-03-04", title.getDateStr());
        // Each night's deep plus light time, followed by a comma: 100 + 0 for the 4th, then 50 +
        // 20 for the 5th.
        assertEquals("100,70,", title.getSleepData());
        // The week's final row carries the last flag.
        assertTrue(shown.get(3).isLast());
    }

    @Test
    public void oneNightIsShownByItsDay() {
        WristDataRepositoryImpl.INSTANCE.saveHealthData("63", new ArrayList<>(Arrays.asList(night(63L, "2024-04-02", 90, 30))));
        // Whichever callback loadSleep uses, the only night ends up at index 0.
        presenter().loadSleep(63L, "2024-04-02");
        assertEquals(90L, shown.get(0).getDeepSleepTime());
        // A single night's date text is its own day, not a range.
        assertEquals("2024-04-02", shown.get(0).getDateStr());
    }
}
