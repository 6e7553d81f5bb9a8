/*
 * Saves measurements for two users in different years. It checks the rows the presenter hands to a
 * view stub that collects them, both for a user with data and for a user without.
 */
package app.health.main.measure.ui.contract;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import app.core.data.measure.store.MeasuredDataStore;
import com.torravel.foreign.measure.model.CorrelationDataModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CorrelationPresenterTest {

    private final List<CorrelationDataModel> shown = new ArrayList<>();
    private final CorrelationView view = new CorrelationView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showCorrelationData(List<? extends CorrelationDataModel> list) { shown.addAll(list); }
    };

    /**
     * Saves one measurement on the 10th at 08:00 of the given month. The month is zero-based as in
     * Calendar, and the timestamp is in seconds.
     */
    private static void save(long userId, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 10, 8, 0, 0);
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(userId);
        md.setMeasureTime(c.getTime());
        md.setTimestamp(c.getTimeInMillis() / 1000);
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), md);
    }

    /**
     * Prints a type-1 row as its year and any other row as its type number, separated by spaces,
     * so the order and kind of every row fit in one string.
     */
    private String rows() {
        StringBuilder sb = new StringBuilder();
        for (CorrelationDataModel m : shown) {
            sb.append(m.getType() == 1 ? m.getYear() : String.valueOf(m.getType())).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void groupsTheUsersMeasurementsByYear() {
        save(3L, 2021, 1);
        save(3L, 2022, 5);
        save(3L, 2022, 2);
        // User 4's measurement must not appear among user 3's rows.
        save(4L, 2020, 1);
        new CorrelationPresenter(view).loadCorrelationData(3L);
        // header, then the years newest first, each with its measurements
        assertEquals("0 2022 2 2 2021 2", rows());
    }

    @Test
    public void noMeasurementsGiveAnEmptyList() {
        new CorrelationPresenter(view).loadCorrelationData(9L);
        // User 9 has no measurements, so nothing is shown, not even a header row.
        assertEquals("", rows());
    }
}
