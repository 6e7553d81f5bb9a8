/*
 * Verifies the heart-rate detection setting screen. The current user and a saved detection choice
 * are put in place before launch, then the labels and check marks are read back. A click on the
 * automatic row is followed through to the stored preference and the command broadcast. The
 * LocalBroadcastManager receiver on action_send_cmd is registered after setup, so only commands
 * caused by the click are collected.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.module.feature.common.util.storage.SpHelper;
import com.dravanex.brabelix.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartRateTestActivityTest {

    /**
     * Reads the label of a choice row, taken as the first child of the row's ViewGroup cast to
     * TextView.
     */
    private static String label(HeartRateTestActivity activity, int row) {
        return ((TextView) ((ViewGroup) activity.findViewById(row)).getChildAt(0)).getText().toString();
    }

    /** The screen shows its labels and the saved manual choice; picking auto saves it and switches detection on in the band. */
    @Test
    public void pickingAutoSavesAndSendsTheSwitch() {
        UserModel user = new UserModel();
        user.userId = 22L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        // Value 1 is seeded before launch; the check marks asserted below show it is read as the
        // manual choice.
        SpHelper.getInstance().getEditor().putInt("key_heart_rate_detection", 1).commit();
        HeartRateTestActivity activity = Robolectric.buildActivity(HeartRateTestActivity.class).setup().get();
        // the title and the two choices' labels
        assertEquals(activity.getString(R.string.wristbandSetHeartRateTest), activity.getTitleBar().getTitleTv().getText().toString());
        assertEquals(activity.getString(R.string.heartRateTestAutomatic), label(activity, R.id.auto_rly));
        assertEquals(activity.getString(R.string.heartRateTestManual), label(activity, R.id.manual_rly));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manual_choose_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.auto_choose_iv).getVisibility());

        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("action_send_cmd"));

        activity.findViewById(R.id.auto_rly).performClick();
        // LocalBroadcastManager delivers sendBroadcast asynchronously on the main looper, so the
        // queue is drained before sent is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.auto_choose_iv).getVisibility());
        // The fallback -1 tells a missing key apart from the stored 0 that picking automatic
        // writes.
        assertEquals(0, SpHelper.getInstance().getSp().getInt("key_heart_rate_detection", -1));
        assertEquals(1, sent.size());
        // The defaults 0 and false mean a missing extra fails these checks instead of passing by
        // accident.
        assertEquals(2009, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        assertTrue(sent.get(0).getBooleanExtra("extra_cur_set_enable", false));
    }
}
