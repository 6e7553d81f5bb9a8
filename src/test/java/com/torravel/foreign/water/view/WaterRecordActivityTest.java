/*
 * Checks the water record screen: adding a medium cup, deleting a record, and the title bars of
 * this screen and of the profile editor. openFor saves a user with the given id as the current
 * user and builds the activity, so records are kept under that id. Each test uses a different id,
 * so WaterRecordDao.getNotUploaded counts only its own records. confirm presses the second button
 * of the most recently shown dialog.
 */
package com.torravel.foreign.water.view;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import android.graphics.drawable.ColorDrawable;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.view.activity.UserEditActivity;
import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterRecordActivityTest {

    private static WaterRecordActivity openFor(long userId) {
        UserModel user = new UserModel();
        user.userId = userId;
        // The user is saved and also made current, so the screen and the store both resolve the
        // same user id.
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        return Robolectric.buildActivity(WaterRecordActivity.class).setup().get();
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.button_layout)).getChildAt(1).performClick();
    }

    /** A drink added on the water screen is stored for upload and listed for the day. */
    @Test
    public void addedDrinkIsStoredAndListed() {
        WaterRecordActivity activity = openFor(21L);
        // One tap adds one record at once, with no looper idling needed before the store is read.
        activity.findViewById(R.id.addMidTv).performClick();

        List<WaterRecord> stored = WaterRecordDao.getNotUploaded(21L);
        assertEquals(1, stored.size());
        // The medium cup is stored as type 1 and 250 ml, and it stays not-uploaded because no
        // server is involved.
        assertEquals(1, stored.get(0).getWaterType());
        assertEquals(250f, stored.get(0).getWaterWeight(), 0f);
        RecyclerView list = activity.findViewById(R.id.waterRecordRv);
        assertEquals(1, list.getChildCount());
        // The list row's label has two spaces between the cup name and the amount.
        assertEquals("Medium cup  250ml", ((TextView) list.getChildAt(0).findViewById(R.id.waterTv)).getText().toString());
    }

    /** Deleting a record takes two confirmations; then it leaves the store and the list. */
    @Test
    public void deleteNeedsTwoConfirmations() {
        WaterRecordActivity activity = openFor(22L);
        activity.findViewById(R.id.addSmallTv).performClick();
        RecyclerView list = activity.findViewById(R.id.waterRecordRv);

        list.getChildAt(0).findViewById(R.id.deleteIv).performClick();
        // After the first confirmation the record is still stored, and a second dialog is
        // expected.
        confirm();
        assertEquals(1, WaterRecordDao.getNotUploaded(22L).size());
        confirm();
        // Idling lets the list apply the removal, which it may post, before its child count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, WaterRecordDao.getNotUploaded(22L).size());
        assertEquals(0, list.getChildCount());
    }

    /** The water record and edit-profile titles stand on the theme colour, not white on white. */
    @Test
    public void titlesAreReadable() {
        TitleBar water = openFor(23L).findViewById(R.id.titleBar);
        // UserEditActivity is built with no intent, only to read its title bar.
        TitleBar edit = Robolectric.buildActivity(UserEditActivity.class).setup().get().findViewById(R.id.titleBar);
        for (TitleBar bar : new TitleBar[]{water, edit}) {
            // The cast requires each title bar's background to be a ColorDrawable. The title text
            // colour must differ from that background colour.
            Assert.assertNotEquals(bar.getTitleTv().getCurrentTextColor(), ((ColorDrawable) bar.getBackground()).getColor());
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.water_record), water.getTitleTv().getText().toString());
    }
}
