/*
 * Checks that loading the last measurement shows the current user's newest stored record, or null
 * when there is none. The test makes user 7 current and loads once with an empty store. It then
 * saves three records out of time order and loads again. Every load calls the view, so the list of
 * shown models indexes the calls in order.
 */
package app.core.module.measure.result.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import app.core.data.measure.store.MeasuredDataStore;
import app.core.module.measure.result.view.LoadLastMeasuredView;
import app.core.module.model.measure.MeasuredModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadLastMeasuredPresenterTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<MeasuredModel> shown = new ArrayList<>();
    private final LoadLastMeasuredView view = new LoadLastMeasuredView() {
        @Override public Context getCtx() { return ctx; }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showLastMeasured(MeasuredModel model) { shown.add(model); }
    };

    /**
     * Every record goes to user 7 with the same scale name, so only timestamp and weight tell them
     * apart.
     */
    private void save(long timestamp, float weight) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(7L);
        m.setTimestamp(timestamp);
        m.setWeight(weight);
        m.setScaleName("QN-Scale");
        MeasuredDataStore.saveMeasuredDataModel(ctx, m);
    }

    @Test
    public void showsNewestRecordOfCurrentUserOrNull() {
        UserModel user = new UserModel();
        user.userId = 7L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        LoadLastMeasuredPresenter presenter = new LoadLastMeasuredPresenter(view);
        presenter.loadLastMeasured();
        // The presenter still calls the view when nothing is stored, passing null.
        assertNull(shown.get(0));

        save(100L, 70f);
        save(300L, 68f);
        // This record is saved last but is older than the one at 300, so the newest is chosen by
        // timestamp, not by save order, and 68 kg is expected.
        save(200L, 69f);
        presenter.loadLastMeasured();
        assertEquals(68f, shown.get(1).getMeasuredData().getWeight(), 0f);
        assertEquals("QN-Scale", shown.get(1).getDeviceInfo().getScaleName());
    }
}
