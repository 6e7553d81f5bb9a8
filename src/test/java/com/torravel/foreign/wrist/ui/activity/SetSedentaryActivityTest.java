/*
 * Checks the sedentary reminder screen for user 21. One tap on the Sunday view is followed to the
 * semicolon-separated string saved under key_wrist_band_set_sedentary. It is also followed to the
 * single 2004 command broadcast on action_send_cmd, whose WristSedentary payload is compared byte
 * for byte. Both expectations are fixed values, so the screen's defaults and the model's byte
 * layout have to change together with them.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.module.feature.common.util.storage.SpHelper;
import com.dravanex.brabelix.R;
import com.dravanex.wrist.model.WristSedentary;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetSedentaryActivityTest {

    /** Ticking Sunday saves the setting and sends it to the band (Sunday is bit 7 of the repeat mask). */
    @Test
    public void tickingADaySavesAndSendsTheSetting() {
        UserModel user = new UserModel();
        user.userId = 21L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        // No sedentary setting is seeded, so everything apart from the Sunday tap comes from the
        // screen's defaults.
        SetSedentaryActivity activity = Robolectric.buildActivity(SetSedentaryActivity.class).setup().get();

        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("action_send_cmd"));

        activity.findViewById(R.id.sunTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The fallback "" would fail this check, so the string must have been written after the
        // tap.
        assertEquals("false;40;8;30;18;0;1,1,1,1,1,1,0",
                SpHelper.getInstance().getString("key_wrist_band_set_sedentary", ""));
        assertEquals(1, sent.size());
        assertEquals(2004, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        WristSedentary s = sent.get(0).getParcelableExtra("extra_cur_set_sedentary");
        assertEquals(Arrays.asList((byte) 0, (byte) 40, (byte) 8, (byte) 30, (byte) 18, (byte) 0, (byte) 190),
                s.buildData());
    }
}
