/*
 * Checks that saving measured data rebuilds the current user's latest stored record from its two
 * resistances and the profile, then shows the result. With no record stored, nothing is shown.
 * Once one exists, the rebuilt model keeps its ids, weight and timestamp, while body fat and BMI
 * are computed afresh.
 */
package app.core.module.measure.result.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.core.data.measure.store.MeasuredDataStore;
import app.core.module.measure.result.view.SaveMeasuredDataView;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveMeasuredDataPresenterTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<MeasuredDataModel> shown = new ArrayList<>();
    private final SaveMeasuredDataView view = new SaveMeasuredDataView() {
        @Override public Context getCtx() { return ctx; }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showMeasuredData(MeasuredDataModel model) { shown.add(model); }
    };

    @Test
    public void recalculatesLatestRecordFromItsResistances() {
        // The profile gives the rebuild a gender, a height of 175 cm and a birthday to work from.
        UserModel user = new UserModel();
        user.userId = 8L;
        user.gender = 1;
        user.height = 175f;
        user.birthday = new GregorianCalendar(1990, 0, 1).getTime();
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        SaveMeasuredDataPresenter presenter = new SaveMeasuredDataPresenter(view);
        presenter.saveMeasuredData();
        // No record is stored yet, so the view is not called at all.
        assertTrue(shown.isEmpty());

        MeasuredDataModel stored = new MeasuredDataModel();
        stored.setUserId(8L);
        stored.setTimestamp(1_700_000_000_000L);
        stored.setWeight(70f);
        stored.setResistance50(500);
        stored.setResistance500(450);
        stored.setMac("C4:00:00:00:00:01");
        stored.setDataId(42L);
        stored.setServerId(99L);
        MeasuredDataStore.saveMeasuredDataModel(ctx, stored);

        presenter.saveMeasuredData();
        MeasuredDataModel rebuilt = shown.get(0);
        // Local and server ids are expected to carry over unchanged from the stored record.
        assertEquals(42L, rebuilt.getDataId());
        assertEquals(Long.valueOf(99L), rebuilt.getServerId());
        assertEquals(70f, rebuilt.getWeight(), 0.01f);
        assertEquals(1_700_000_000_000L, rebuilt.getTimestamp());
        assertTrue(rebuilt.getBodyfat() > 0);
        // BMI follows from weight and profile height: 70 / 1.75² ≈ 22.86, inside the 22 to 23.5
        // window.
        assertTrue(rebuilt.getBmi() > 22f && rebuilt.getBmi() < 23.5f);
    }
}
