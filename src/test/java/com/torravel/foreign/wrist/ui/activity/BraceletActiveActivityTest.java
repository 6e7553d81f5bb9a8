/*
 * Checks the step history screen for user 63, seeded with three days: today with 3000 steps and
 * two hourly entries, yesterday with none, and two days ago with 4000. day builds a day at
 * midnight a number of days back, with fixed distance and calorie. row finds the non-title sport
 * row for a date string, or returns null. The test checks the chart header, the day rows, the
 * weekly title totals, the statistics icon and opening a day's detail screen.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
import app.main.ui.bracelet.active.BraceletActiveAdapter;
import com.dravanex.brabelix.R;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.wrist.bean.WristHistoryDataResult;
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BraceletActiveActivityTest {

    private static WristHealthData day(int daysAgo, int steps, String hourData) {
        WristHealthData data = new WristHealthData();
        data.setUserId(63L);
        // getDifferDay moves today back by daysAgo days, and getZeroTimeStamp takes the start of
        // that day, so the rows match the date strings built below.
        data.setDayTimeStamp(DateUtils.getZeroTimeStamp(DateUtils.getDifferDay(new Date(), -daysAgo)));
        data.setStep(steps);
        data.setDistance(2500);
        data.setCalorie(120);
        data.setHourData(hourData);
        return data;
    }

    private static WristHistoryDataResult.BraceletSportData row(ArrayList<Object> list, String date) {
        for (Object o : list) {
            if (o instanceof WristHistoryDataResult.BraceletSportData) {
                WristHistoryDataResult.BraceletSportData d = (WristHistoryDataResult.BraceletSportData) o;
                // Title rows are skipped because they stand for weeks, not single days.
                if (!d.isTitle() && d.getDate().equals(date)) return d;
            }
        }
        return null;
    }

    /** The step list charts today and lists each day with steps (days without steps are left out); the chart icon opens the statistics, a day its detail. */
    @Test
    public void stepDaysAreListedAndADayOpensItsDetail() {
        UserModel user = new UserModel();
        user.userId = 63L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        ArrayList<WristHealthData> days = new ArrayList<>();
        days.add(day(0, 3000, "08:00,500;09:00,1200"));
        days.add(day(1, 0, ""));
        days.add(day(2, 4000, ""));
        WristDataRepositoryImpl.INSTANCE.saveHealthData("63", days);

        BraceletActiveActivity activity = Robolectric.buildActivity(BraceletActiveActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.active_rv);
        ArrayList<Object> list = ((BraceletActiveAdapter) rv.getAdapter()).getList();

        // list.get(0) is the chart header. The two step details come from "08:00,500;09:00,1200",
        // split at ';'.
        assertEquals(2, ((WristPeyDayDetailResult) list.get(0)).getStepDetails().size());
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.item_chart_step)).getText().toString().startsWith("3000"));
        String today = DateUtils.dateToString(new Date());
        String twoDaysAgo = DateUtils.dateToString(DateUtils.getDifferDay(new Date(), -2));
        assertEquals(3000L, row(list, today).getStep());
        assertEquals(4000L, row(list, twoDaysAgo).getStep());
        // Yesterday's 0-step day has no row of its own.
        assertEquals(null, row(list, DateUtils.dateToString(DateUtils.getDifferDay(new Date(), -1))));
        // each week's title row shows the week's total, so the titles add up to all steps
        long titles = 0;
        // list and RecyclerView positions are used as the same index, which relies on every row
        // being laid out.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof WristHistoryDataResult.BraceletSportData
                    && ((WristHistoryDataResult.BraceletSportData) list.get(i)).isTitle()) {
                String text = ((TextView) rv.getChildAt(i).findViewById(R.id.item_list_step_tv)).getText().toString();
                titles += Long.parseLong(text.replaceAll("\\D", ""));
            }
        }
        // 3000 + 4000 = 7000. This holds whether the two days fall in one week or in two.
        assertEquals(7000L, titles);

        activity.getTitleBar().getRightIv().performClick();
        assertEquals(BraceletActiveStatisticalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The position of the two-days-ago row in the adapter list is also its child index in the
        // RecyclerView.
        int position = list.indexOf(row(list, twoDaysAgo));
        rv.getChildAt(position).findViewById(R.id.item_list).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BraceletActiveDetailActivity.class.getName(), detail.getComponent().getClassName());

        BraceletActiveDetailActivity detailActivity = Robolectric.buildActivity(BraceletActiveDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) detailActivity.findViewById(R.id.detail_step_tv)).getText().toString().startsWith("4000"));
        // The detail screen built from that intent stays open and shows 4000 steps, so the day it
        // was given was found.
        assertFalse(detailActivity.isFinishing());
    }
}
