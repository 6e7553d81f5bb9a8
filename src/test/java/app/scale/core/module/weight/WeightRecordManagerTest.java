/*
 * Covers how a saved weight lands in MeasuredDataStore and updates the user's stored latest
 * weight. One path goes through AddDataActivity's form for a current user set with CurUser,
 * another calls WeightRecordManager.saveWeight after UserManager.login, and the last calls
 * updateRecord directly to check which records may replace the user's weight and weightDate. Each
 * test uses its own user id, and the session is ended after every test.
 */
package app.scale.core.module.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.core.data.measure.store.MeasuredDataStore;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightRecordManagerTest {

    /**
     * Saves the user before returning, so findUser by id and the weight updates have a stored user
     * to work on.
     */
    private static UserModel user(long userId) {
        UserModel user = new UserModel();
        user.userId = userId;
        UserStore.saveUser(user);
        return user;
    }

    @After
    public void signOut() {
        // Ends any session after each test, so a login in one test does not carry into another.
        UserManager.logout(null);
    }

    @Test
    public void manualWeightIsRecordedAndBecomesTheUsersLatestWeight() {
        CurUser.updateCurrentUser(user(4101L));
        AddDataActivity activity = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.menuWeightEt)).setText("65.5");
        // Saving finishes the activity, which the first assert checks.
        activity.findViewById(R.id.menuSaveBtn).performClick();

        assertTrue(activity.isFinishing());
        List<MeasuredDataModel> rows = MeasuredDataStore.getMeasuredDataList(4101L);
        assertEquals(1, rows.size());
        assertEquals(65.5f, rows.get(0).getWeight(), 0f);
        // a guest's record stays local
        assertEquals(0, rows.get(0).getOnline_type());
        // The timestamp is stored in seconds: milliseconds divided by 1000, allowed to be within 5
        // s of the save.
        long now = System.currentTimeMillis() / 1000L;
        assertTrue(Math.abs(now - rows.get(0).getTimestamp()) < 5);
        assertEquals(65.5f, UserStore.findUser(4101L).weight, 0f);
    }

    @Test
    public void aSignedInUsersRecordWaitsForUpload() {
        UserManager.login(user(4102L), "session-4102");
        WeightRecordManager.INSTANCE.saveWeight(4102L, 70f);
        // 1 marks a signed-in user's record, against 0 for the guest in the first test.
        assertEquals(1, MeasuredDataStore.getMeasuredDataList(4102L).get(0).getOnline_type());
        assertEquals(70f, UserStore.findUser(4102L).weight, 0f);
    }

    @Test
    public void onlyAPositiveWeightFromTheLastRecordsDayOnReplacesTheLatest() {
        UserModel user = user(4103L);
        // Start of today in milliseconds, used as the day boundary.
        long dayStart = app.main.common.util.time.date.DateUtils.getZeroTimeStamp(new Date());
        user.weight = 60f;
        // The current latest weight is 60, set one hour after the start of today.
        user.weightDate = new Date(dayStart + 3_600_000L);
        UserStore.saveUser(user);

        // dayStart - 1 is the last millisecond of yesterday, before the latest weight's day, so it
        // is ignored.
        WeightRecordManager.INSTANCE.updateRecord(4103L, 58f, dayStart - 1L);
        // Same day and later, but weight 0 is not positive, so it is ignored too; both calls leave
        // 60.
        WeightRecordManager.INSTANCE.updateRecord(4103L, 0f, dayStart + 7_200_000L);
        assertEquals(60f, UserStore.findUser(4103L).weight, 0f);
        // earlier on the same day still counts
        WeightRecordManager.INSTANCE.updateRecord(4103L, 59f, dayStart);
        assertEquals(59f, UserStore.findUser(4103L).weight, 0f);
        // weightDate becomes exactly dayStart, although that is earlier than the previous one-hour
        // mark.
        assertEquals(dayStart, UserStore.findUser(4103L).weightDate.getTime());
    }
}
