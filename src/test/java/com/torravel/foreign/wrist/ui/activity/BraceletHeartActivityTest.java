/*
 * Exercises the heart-rate history screen against data saved through WristDataRepositoryImpl. Each
 * test makes a user current, optionally stores health data under that user id as a string, opens
 * BraceletHeartActivity and inspects the adapter behind heart_rv. One test binds a row by hand to
 * check its range text. The other shows that a user with nothing saved gets zero items, with no
 * header rows either.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.wristband.ui.heart.adapter.BraceletHeartAdapter;
import app.main.common.util.time.date.DateUtils;
import com.dravanex.brabelix.R;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BraceletHeartActivityTest {

    /** The heart-rate history screen lists the current user's stored days. */
    @Test
    public void listsTheCurrentUsersHeartDays() {
        UserModel user = new UserModel();
        user.userId = 12L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        WristHealthData d = new WristHealthData();
        d.setUserId(12L);
        d.setDayTimeStamp(DateUtils.stringToDate("2020-03-04").getTime());
        d.setMinHeartRate(58);
        d.setMaxHeartRate(121);
        // Hourly readings go in as a single string; only the minimum and maximum rates are checked
        // below.
        d.setHourData("08:00,70;09:00,80");
        // The key "12" matches the id 12 of the user made current above.
        WristDataRepositoryImpl.INSTANCE.saveHealthData("12", new ArrayList<>(Collections.singletonList(d)));

        BraceletHeartActivity activity = Robolectric.buildActivity(BraceletHeartActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.heart_rv);

        // today's empty row, the week title, the day
        assertEquals(3, rv.getAdapter().getItemCount());
        // Creates a holder of view type 0 through the adapter and binds position 2, the stored
        // day, directly instead of reading a laid-out child.
        BraceletHeartAdapter adapter = (BraceletHeartAdapter) rv.getAdapter();
        BraceletHeartAdapter.HeartViewHolder day = adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder(day, 2);
        // The expected text joins the stored minimum 58 and maximum 121 with " - " and adds a bpm
        // suffix.
        assertEquals("58 - 121 bpm", day.getRangeTv().getText().toString());
    }

    /** A user with no band data gets the screen with an empty list. */
    @Test
    public void opensWithNoBandData() {
        UserModel user = new UserModel();
        user.userId = 13L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        BraceletHeartActivity activity = Robolectric.buildActivity(BraceletHeartActivity.class).setup().get();
        // Zero items means that without data even today's row and the week title are absent.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.heart_rv)).getAdapter().getItemCount());
    }
}
