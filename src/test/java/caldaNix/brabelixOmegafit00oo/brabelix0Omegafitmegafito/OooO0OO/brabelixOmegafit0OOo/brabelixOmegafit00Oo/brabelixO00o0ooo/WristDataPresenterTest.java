/*
 * Drives WristDataPresenter with a view that appends every list it receives to shown. One test
 * saves three days for user 61 and checks the order and filtering of loadRecords. The other calls
 * groupByWeek directly on hand-built models, with no storage involved. day() turns a date string
 * into the timestamp used both when saving and when comparing.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristDataView;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.wrist.bean.WristDataModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band's daily records: the stored days in time order, and days grouped by week. */
@RunWith(RobolectricTestRunner.class)
public class WristDataPresenterTest {

    /**
     * The list accumulates across callbacks, so a presenter that called back twice would fail the
     * size check.
     */
    private final ArrayList<WristDataModel> shown = new ArrayList<>();

    private WristDataPresenter presenter() {
        Context ctx = RuntimeEnvironment.getApplication();
        return new WristDataPresenter(new WristDataView() {
            @Override public Context getCtx() { return ctx; }
            @Override public void startActivity(Intent intent) { }
            @Override public void startActivityAndFinish(Intent intent) { }
            @Override public void onWristDataList(ArrayList<WristDataModel> list) { shown.addAll(list); }
        });
    }

    private static long day(String date) {
        return DateUtils.stringToDate(date).getTime();
    }

    /**
     * A stored record holds only the user, the day and its calories; the calorie value decides
     * whether the day is shown.
     */
    private static WristHealthData stored(String date, int calorie) {
        WristHealthData data = new WristHealthData();
        data.setUserId(61L);
        data.setDayTimeStamp(day(date));
        data.setCalorie(calorie);
        return data;
    }

    private static WristDataModel model(String date, int step) {
        WristDataModel model = new WristDataModel();
        model.setDayTimeStamp(day(date));
        model.setStep(step);
        return model;
    }

    @Test
    public void storedDaysComeOldestFirstWithoutDaysThatBurnedNothing() {
        WristDataRepositoryImpl.INSTANCE.saveHealthData("61", new ArrayList<>(Arrays.asList(
                stored("2024-03-05", 120), stored("2024-03-03", 0), stored("2024-03-01", 80))));
        presenter().loadRecords(61L);
        // 2 = 3 saved days minus the 0-calorie one; the other two come back reversed, oldest
        // first.
        assertEquals(2, shown.size());
        assertEquals(day("2024-03-01"), shown.get(0).getDayTimeStamp());
        assertEquals(day("2024-03-05"), shown.get(1).getDayTimeStamp());
    }

    @Test
    public void daysWithinSixDaysOfAGroupsFirstDayAreSummedUnderOneDateRange() {
        // A group starts at its first day: the 1st, 3rd and 5th fall within six days of the 1st,
        // and the 20th starts a new group.
        ArrayList<WristDataModel> week = presenter().groupByWeek(new ArrayList<>(Arrays.asList(
                model("2024-01-01", 100), model("2024-01-03", 200), model("2024-01-05", 300), model("2024-01-20", 400))));
        assertEquals(2, week.size());
        // 600 = 100 + 200 + 300.
        assertEquals(600, week.get(0).getStep());
        // The date text joins the group's first and last days, oldest first, unlike the
        // newest-first titles of the sport list.
        assertEquals("2024-01-01-2024-01-05", week.get(0).getDateText());
        assertEquals(400, week.get(1).getStep());
    }
}
