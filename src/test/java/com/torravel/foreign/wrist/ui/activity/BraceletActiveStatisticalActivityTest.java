/*
 * Checks that the step statistics screen builds its chart list from the repository for the current
 * user. The test makes user 15 current and saves three days of health data under "15". It then
 * opens the activity through Robolectric and reads the adapter of the first fragment in the
 * support fragment manager.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;

import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
import bracelet.data.ui.chart.active.fragment.ActiveDetailFragment;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BraceletActiveStatisticalActivityTest {

    /**
     * Builds one day's record for user 15. The timestamp is parsed from the date string with
     * DateUtils, and steps is the only other value set.
     */
    private static WristHealthData day(String date, int steps) {
        WristHealthData d = new WristHealthData();
        d.setUserId(15L);
        d.setDayTimeStamp(DateUtils.stringToDate(date).getTime());
        d.setStep(steps);
        return d;
    }

    /** The step statistics screen charts the user's days with steps, oldest first. */
    @Test
    public void chartsTheDaysWithSteps() {
        UserModel user = new UserModel();
        user.userId = 15L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        // The repository key "15" is the id of the user made current just above, written as text.
        WristDataRepositoryImpl.INSTANCE.saveHealthData("15", new ArrayList<>(Arrays.asList(
                day("2020-05-01", 3000), day("2020-05-02", 0), day("2020-05-03", 6500))));

        BraceletActiveStatisticalActivity activity =
                Robolectric.buildActivity(BraceletActiveStatisticalActivity.class).setup().get();
        ActiveDetailFragment fragment =
                (ActiveDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // Of the days with 3000, 0 and 6500 steps, only two remain, so the zero-step day is
        // dropped. Index 1 holds 6500, so 3000 sits at index 0 and the oldest day comes first.
        assertEquals(2, fragment.adapter.getList().size());
        assertEquals(6500, fragment.adapter.getList().get(1).getStep());
    }
}
