/*
 * Tests the more settings screen's switches. Before each test user 61 is made current with
 * find-phone saved as on, the screen is opened, and a receiver on action_send_cmd collects
 * commands meant for the band. One test turns anti-lost on and checks the saved flag and the 2011
 * broadcast. The other turns find-phone off and fakes a failed reply for 2012, after which both
 * the saved flag and the switch return to on.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.module.feature.common.util.storage.SpHelper;
import com.dravanex.brabelix.R;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetMoreActivityTest {

    private final List<Intent> sent = new ArrayList<>();
    private SetMoreActivity activity;

    @Before
    public void open() {
        UserModel user = new UserModel();
        user.userId = 61L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        // Seeded before launch, so the find-phone switch starts checked and the failure test has a
        // state to return to.
        SpHelper.getInstance().getEditor().putBoolean("key_set_find_phone", true).commit();
        activity = Robolectric.buildActivity(SetMoreActivity.class).setup().get();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("action_send_cmd"));
    }

    /**
     * Looks up one of the screen's switches by id; findViewById's generic return type is inferred
     * as SwitchButton.
     */
    private SwitchButton view(int id) {
        return activity.findViewById(id);
    }

    /** The switches show the saved states; turning anti-lost on saves it and sends 2011 to the band. */
    @Test
    public void antiLostSwitchSavesAndSends() {
        assertTrue(view(R.id.findPhoneSwitch).isChecked());
        assertFalse(view(R.id.antiLostReminderSwitch).isChecked());

        // The click, followed by draining the main looper, is all that leads to the saved flag and
        // the single broadcast checked below.
        view(R.id.antiLostReminderSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SpHelper.getInstance().getPreferences().getBoolean("key_set_anti_lost_reminder", false));
        assertEquals(1, sent.size());
        assertEquals(2011, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        assertTrue(sent.get(0).getBooleanExtra("extra_cur_set_enable", false));
    }

    /** When the band reports the find-phone command failed, the saved state and the switch go back. */
    @Test
    public void failedCommandRevertsTheSwitch() {
        view(R.id.findPhoneSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2012, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        // The new off state is already stored once the command has gone out, before any reply from
        // the band.
        assertFalse(SpHelper.getInstance().getPreferences().getBoolean("key_set_find_phone", true));

        // Fakes the band's reply: state type 2, success false, for command 2012.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_cmd_state")
                .putExtra("extra_cmd_state_type", 2)
                .putExtra("extra_cmd_state_issuc", false)
                .putExtra("extra_wrist_cmd_type", 2012));
        shadowOf(Looper.getMainLooper()).idle();

        // With a fallback of false, a true here can only be the restored on state.
        assertTrue(SpHelper.getInstance().getPreferences().getBoolean("key_set_find_phone", false));
        assertTrue(view(R.id.findPhoneSwitch).isChecked());
    }
}
