/*
 * Checks that the sleep statistics screen takes the current user's nights from
 * WristDataRepositoryImpl. User 14 is made current and three nights are saved under "14". The
 * activity is then set up and the adapter of its first fragment is read.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;

import app.bracelet.sleep.ui.chart.fragment.SleepStatisticalFragment;
import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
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
public class BraceletSleepStatisticalActivityTest {

    /**
     * Builds one night for user 14 with the given deep and light sleep times; no other sleep
     * fields are set.
     */
    private static WristHealthData night(String date, int deep, int light) {
        WristHealthData d = new WristHealthData();
        d.setUserId(14L);
        d.setDayTimeStamp(DateUtils.stringToDate(date).getTime());
        d.setDeepSleepTime(deep);
        d.setLightSleepTime(light);
        return d;
    }

    /** The sleep statistics screen charts the user's nights, oldest first; days without sleep are left out. */
    @Test
    public void chartsTheNightsWithSleep() {
        UserModel user = new UserModel();
        user.userId = 14L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        WristDataRepositoryImpl.INSTANCE.saveHealthData("14", new ArrayList<>(Arrays.asList(
                night("2020-04-01", 100, 300), night("2020-04-02", 0, 0), night("2020-04-03", 90, 280))));

        BraceletSleepStatisticalActivity activity =
                Robolectric.buildActivity(BraceletSleepStatisticalActivity.class).setup().get();
        SleepStatisticalFragment fragment = (SleepStatisticalFragment) activity.getSupportFragmentManager()
                .getFragments().get(0);

        // Of the three nights, the one with 0 deep and 0 light sleep is left out, leaving two.
        // Index 0 holds the 100-minute deep value of 2020-04-01, so the oldest night comes first.
        assertEquals(2, fragment.adapter.getDataList().size());
        assertEquals(100, fragment.adapter.getDataList().get(0).getDeepSleepTime());
    }
}
