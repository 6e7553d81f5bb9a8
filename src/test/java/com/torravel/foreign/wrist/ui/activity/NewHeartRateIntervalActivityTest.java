/*
 * Follows the heart-rate zone setting from the more screen to the band and back. SetMoreActivity
 * is opened for user 62, and the intent its heartRateIntervalLayout click starts is captured and
 * used to launch NewHeartRateIntervalActivity. A receiver on action_send_cmd collects what the
 * save button sends. A faked action_cmd_state broadcast reporting success for 2013 then shows that
 * the new maximum is stored only at that point, and that the screen finishes.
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
import android.widget.SeekBar;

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
public class NewHeartRateIntervalActivityTest {

    /** The "more" screen's heart-rate row opens the zones screen; saving sends the maximum (2013) and keeps it once the band confirms. */
    @Test
    public void savingSendsTheMaximumAndKeepsItOnSuccess() {
        UserModel user = new UserModel();
        user.userId = 62L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        SetMoreActivity more = Robolectric.buildActivity(SetMoreActivity.class).setup().get();
        more.findViewById(R.id.heartRateIntervalLayout).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(NewHeartRateIntervalActivity.class.getName(), opened.getComponent().getClassName());

        // Launching with the captured intent gives the zone screen every extra the more screen put
        // in it.
        NewHeartRateIntervalActivity activity = Robolectric.buildActivity(NewHeartRateIntervalActivity.class, opened).setup().get();
        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("action_send_cmd"));

        SeekBar seekBar = activity.findViewById(R.id.intervalSeekBar);
        // Progress is the maximum minus 100, so the default maximum 150 shows as 50.
        assertEquals(150 - 100, seekBar.getProgress());
        // Progress 80 maps to a maximum of 80 + 100 = 180, the value expected in
        // extra_cur_heart_max.
        seekBar.setProgress(80);
        activity.findViewById(R.id.intervalSaveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2013, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        assertEquals(180, sent.get(0).getIntExtra("extra_cur_heart_max", 0));
        // With 150 as fallback this holds whether the key is absent or still 150, so it shows only
        // that 180 was not yet written before the band answered.
        assertEquals(150, SpHelper.getInstance().getPreferences().getInt("key_define_heart_rate_interval_value", 150));

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_cmd_state")
                .putExtra("extra_cmd_state_type", 2)
                .putExtra("extra_cmd_state_issuc", true)
                .putExtra("extra_wrist_cmd_type", 2013));
        shadowOf(Looper.getMainLooper()).idle();

        // The fallback here is 0, so 180 can come only from a value written after the success
        // reply.
        assertEquals(180, SpHelper.getInstance().getPreferences().getInt("key_define_heart_rate_interval_value", 0));
        assertTrue(activity.isFinishing());
    }
}
