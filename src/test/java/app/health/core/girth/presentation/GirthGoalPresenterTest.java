package app.health.core.girth.presentation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import app.main.data.common.entity.GirthMeasuredData;
import app.main.data.repository.girth.GirthRepository;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GirthGoalPresenterTest {

    private final List<String> events = new ArrayList<>();
    private final GirthView view = new GirthView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void showNoUser() { events.add("no data"); }
        @Override public void showGoalUnchanged() { events.add("unchanged"); }
        @Override public void onGoalSaved() { events.add("saved"); }
    };

    @Test
    public void offlineGoalIsSavedLocallyAndReadInEitherUnit() {
        UserModel user = new UserModel();
        user.userId = 3L;
        CurUser.updateCurrentUser(user);
        GirthGoalPresenter presenter = new GirthGoalPresenter(view);

        // no waist measurement yet; no goal yet gives the default
        presenter.saveGirthGoal(3, 70f, 0);
        assertEquals(75f, presenter.getGoalValue("cm", 3), 0f);

        GirthMeasuredData waist = new GirthMeasuredData();
        waist.setUserId(3L);
        waist.setTimeStamp(1000L);
        waist.setWaistValue(80f);
        waist.setWaistUnit(0);
        GirthRepository.INSTANCE.saveGirthMeasuredData(waist);

        presenter.saveGirthGoal(3, 80f, 0);
        presenter.saveGirthGoal(3, 70f, 0);
        assertEquals(Arrays.asList("no data", "unchanged", "saved"), events);
        assertEquals(70f, presenter.getGoalValue("cm", 3), 0.001f);
        assertEquals(70f / 2.54f, presenter.getGoalValue("inch", 3), 0.001f);
    }
}
