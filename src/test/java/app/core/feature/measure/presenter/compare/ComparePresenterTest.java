/*
 * Saves measurements for user 5 and checks what ComparePresenter hands the view: a head model with
 * the day gap, trends and differences, and one item for each value. The stub view keeps the last
 * head and appends all items. item() picks a row by its localized title.
 */
package app.core.feature.measure.presenter.compare;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import app.core.data.measure.store.MeasuredDataStore;
import app.health.main.measure.ui.contract.CompareView;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.CompareHeadModel;
import com.torravel.foreign.measure.model.CompareItemModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComparePresenterTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private CompareHeadModel head;
    /**
     * JUnit makes a new instance for each test, so this list never mixes the two tests' rows.
     */
    private final ArrayList<CompareItemModel> items = new ArrayList<>();
    private final CompareView view = new CompareView() {
        @Override public Context getCtx() { return app; }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void updateCompareData(CompareHeadModel model, ArrayList<CompareItemModel> itemModels) {
            head = model;
            items.addAll(itemModels);
        }
    };

    /**
     * Saves a measurement on the given day of the month set below, at 08:00 with milliseconds
     * zeroed, and stores its timestamp in seconds. Returns the same moment in milliseconds, the
     * form that loadLocalData is given.
     */
    private long save(int day, float weight, float bodyfat) {
        Calendar c = Calendar.getInstance();
        c.set(2024, 0, day, 8, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        MeasuredDataModel md = new MeasuredDataModel();
        md.setUserId(5L);
        md.setMeasureTime(c.getTime());
        md.setTimestamp(c.getTimeInMillis() / 1000);
        md.setWeight(weight);
        md.setBodyfat(bodyfat);
        md.setHeight(170);
        md.setAge(30);
        MeasuredDataStore.saveMeasuredDataModel(app, md);
        return c.getTimeInMillis();
    }

    private CompareItemModel item(int titleRes) {
        for (CompareItemModel m : items) if (app.getString(titleRes).equals(m.getItemName())) return m;
        // Fails and names the missing title when no item matches.
        throw new AssertionError("no row " + app.getString(titleRes));
    }

    @Test
    public void twoMeasurementsGiveTheirDifferences() {
        long older = save(1, 62f, 24.5f);
        long newer = save(11, 60.5f, 22f);
        // the argument order does not matter: the newer measurement is compared with the older
        new ComparePresenter(view).loadLocalData(5L, older, newer);
        // Days 1 and 11 are 10 days apart.
        assertEquals("10", head.getDays());
        assertEquals(app.getString(R.string.reduceWeight), head.getWeightTrend());
        // 1.5 kg in the default unit, pounds
        assertEquals("3.3", head.getWeightValue());
        assertEquals(app.getString(R.string.reduceBodyFat), head.getBodyFatTrend());
        // Body fat fell from 24.5 to 22, a difference of 2.5 shown without a sign; the item
        // carries the sign as its symbol.
        assertEquals("2.5", head.getBodyFatValue());
        assertEquals("%", head.getBodyFatUnit());
        CompareItemModel bodyFat = item(R.string.bodyfat);
        assertEquals("-", bodyFat.getItemValueSymbol());
        assertEquals("2.5", bodyFat.getItemValue());
        // the type 0 row comes last, without a difference
        assertEquals(null, items.get(items.size() - 1).getItemValue());
    }

    @Test
    public void aSingleMeasurementListsItsValues() {
        long only = save(3, 60f, 20f);
        // With -1 as the second time, the single measurement is set against itself.
        new ComparePresenter(view).loadLocalData(5L, only, -1L);
        assertEquals("", head.getDays());
        assertEquals(head.getMeasureTime(), head.getVsMeasureTime());
        CompareItemModel bodyFat = item(R.string.bodyfat);
        assertEquals("", bodyFat.getItemValueSymbol());
        // With no difference, the item shows the measured value itself, 20.0, and an empty symbol.
        assertEquals("20.0", bodyFat.getItemValue());
    }
}
