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

    private static void measured(long userId, int year, int month, int day, float weight) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, 8, 0, 0);
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(userId);
        md.setWeight(weight);
        md.setMeasureTime(c.getTime());
        md.setTimestamp(c.getTimeInMillis() / 1000);
        MeasuredDataStore.INSTANCE.getDao().insert(md);
    }

    @Test
    public void theUsersMeasurementsAreGroupedUnderTheirDateTitle() {
        measured(3L, 2020, 0, 5, 60f);
        measured(3L, 2021, 0, 5, 61f);
        measured(3L, 2020, 0, 5, 62f);
        measured(4L, 2020, 0, 5, 70f);

        new CorrelationPresenter(view).loadCorrelationData(3L);

        int[] types = new int[shown.size()];
        for (int i = 0; i < types.length; i++) types[i] = shown.get(i).getType();
        // newest first; rows are grouped under the formatted date
        assertEquals("[0, 1, 2, 1, 2, 2]", java.util.Arrays.toString(types));
        assertEquals("2021/01/05", shown.get(1).getYear());
        assertEquals("2020/01/05", shown.get(3).getYear());
        assertEquals(61f, shown.get(2).getMeasuredData().getWeight(), 0f);
    }

    @Test
    public void aUserWithoutMeasurementsGetsAnEmptyList() {
        new CorrelationPresenter(view).loadCorrelationData(99L);
        assertEquals(0, shown.size());
    }
}
