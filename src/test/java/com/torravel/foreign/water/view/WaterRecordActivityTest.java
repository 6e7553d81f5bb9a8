package com.torravel.foreign.water.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.feature.health.data.db.water.WaterRecordDao;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.water.bean.WaterRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterRecordActivityTest {

    /** A drink added on the water screen is stored for upload and listed for the day. */
    @Test
    public void addedDrinkIsStoredAndListed() {
        UserModel user = new UserModel();
        user.userId = 21L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);

        WaterRecordActivity activity = Robolectric.buildActivity(WaterRecordActivity.class).setup().get();
        activity.findViewById(R.id.addMidTv).performClick();

        List<WaterRecord> stored = WaterRecordDao.getNotUploaded(21L);
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getWaterType());
        assertEquals(250f, stored.get(0).getWaterWeight(), 0f);
        RecyclerView list = activity.findViewById(R.id.waterRecordRv);
        assertEquals(1, list.getChildCount());
        assertEquals("Medium cup  250ml", ((TextView) list.getChildAt(0).findViewById(R.id.waterTv)).getText().toString());
    }
}
