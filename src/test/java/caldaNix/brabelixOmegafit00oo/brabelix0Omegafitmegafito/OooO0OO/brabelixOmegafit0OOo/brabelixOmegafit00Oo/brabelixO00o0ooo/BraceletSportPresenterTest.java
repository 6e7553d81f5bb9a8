/*
 * Checks how BraceletSportPresenter turns stored daily step records into the list it hands to the
 * view through onArrayList. Records are saved for user 64 through WristDataRepositoryImpl and
 * loadData runs for that id. The list lands in shown: first the day's detail result, then a title
 * row for each week, each followed by that week's day rows. The second test relies on shown
 * staying null when the presenter never calls back.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.ArrayListCallback;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSportData;
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BraceletSportPresenterTest {

    /**
     * This stays null until onArrayList is called; JUnit builds a new instance for each test, so
     * no list carries over.
     */
    private ArrayList<Object> shown;

    private final ArrayListCallback view = new ArrayListCallback() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void onIntentReceived(Intent intent) { }
        @Override public void onArrayList(ArrayList<Object> list) { shown = list; }
    };

    private static WristHealthData day(String date, int steps) {
        WristHealthData data = new WristHealthData();
        data.setUserId(64L);
        // Each record is stamped at its date's zero time, so it stands for the whole day.
        data.setDayTimeStamp(DateUtils.getZeroTimeStamp(DateUtils.stringToDate(date)));
        data.setStep(steps);
        return data;
    }

    /**
     * Checks one row's date text and its title and last-of-week flags.
     */
    private void assertRow(int index, String date, boolean title, boolean last) {
        BraceletSportData row = (BraceletSportData) shown.get(index);
        assertEquals(date, row.getDate());
        assertEquals(title, row.isTitle());
        assertEquals(last, row.isLast());
    }

    /** Days fall into Monday-to-Sunday weeks, newest first; each week's title spans its days and sums their steps; no data today gives an empty chart. */
    @Test
    public void daysAreGroupedIntoWeeksWithTotals() {
        ArrayList<WristHealthData> days = new ArrayList<>();
        days.add(day("2020-01-08", 1000));
        days.add(day("2020-01-06", 2000));
        // This day has 0 steps and appears in no row below.
        days.add(day("2020-01-05", 0));
        days.add(day("2020-01-03", 3000));
        WristDataRepositoryImpl.INSTANCE.saveHealthData("64", days);

        new BraceletSportPresenter(view).loadData(64L);

        // 6 rows: the day detail, then a title and 2 days for the week of 6 to 12 January, then a
        // title and 1 day for the week holding the 3rd.
        assertEquals(6, shown.size());
        assertTrue(((WristPeyDayDetailResult) shown.get(0)).getStepDetails().isEmpty());
        // The title's range runs from the week's newest day to its oldest; its total is 1000 +
        // 2000 = 3000.
        assertRow(1, "2020-01-08-2020-01-06", true, false);
        assertEquals(3000, ((BraceletSportData) shown.get(1)).getTotalSteps());
        assertRow(2, "2020-01-08", false, false);
        // The week's oldest day carries the last flag.
        assertRow(3, "2020-01-06", false, true);
        // A week with a single day still gets a title, and that day is both ends of its range.
        assertRow(4, "2020-01-03-2020-01-03", true, false);
        assertRow(5, "2020-01-03", false, true);
    }

    /** A user with no stored days gets no list at all. */
    @Test
    public void noDaysShowsNothing() {
        // User 65 has no saved records, so the callback never fires.
        new BraceletSportPresenter(view).loadData(65L);
        assertNull(shown);
    }
}
