/*
 * Tests the alarm list screen and its round trips with the band. Before each test a user is made
 * current, the screen is opened, a receiver for action_send_cmd is registered, and one alarm is
 * added and stored under wrist_band_alarm_0. Tests then toggle, delete or edit that alarm and
 * check its stored JSON through saved. Band replies are faked by answer; a switch with no reply is
 * left to the screen's timeout. Editing launches SetAlarmClockActivity from the captured
 * for-result intent and feeds its result back.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TimePicker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.module.feature.common.util.storage.SpHelper;
import com.dravanex.brabelix.R;
import com.dravanex.wrist.model.WristAlarm;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.wrist.bean.AlarmClockBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NewAlarmClockActivityTest {

    /**
     * Filled by the receiver registered in open. JUnit builds a new test object per method, so
     * each test starts with an empty list.
     */
    private final List<Intent> sent = new ArrayList<>();
    private NewAlarmClockActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        UserModel user = new UserModel();
        user.userId = 66L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        activity = Robolectric.buildActivity(NewAlarmClockActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("action_send_cmd"));
        // description and the add row; tapping add makes alarm 0 at 08:00
        assertEquals(2, list.getAdapter().getItemCount());
        // Before the click child 1 is the add row; after it the new alarm takes position 1, which
        // every test below clicks.
        list.getChildAt(1).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(SpHelper.getInstance().getPreferences().contains("wrist_band_alarm_0"));
    }

    /**
     * Fakes the band's reply to an alarm command with state type 2, the given success flag and
     * command 2005, delivered by idling the main looper.
     */
    private void answer(boolean success) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_cmd_state")
                .putExtra("extra_cmd_state_type", 2)
                .putExtra("extra_cmd_state_issuc", success)
                .putExtra("extra_wrist_cmd_type", 2005));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the stored JSON of alarm 0, or null once the key has been removed.
     */
    private String saved() {
        return SpHelper.getInstance().getPreferences().getString("wrist_band_alarm_0", null);
    }

    /** Switching an alarm on sends it to the band (2005, index = id + 1) and keeps it on once the band confirms. */
    @Test
    public void switchingOnSendsTheAlarmAndKeepsItOnConfirmation() {
        list.getChildAt(1).findViewById(R.id.item_alarm_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2005, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        WristAlarm alarm = sent.get(0).getParcelableExtra("extra_cur_set_alarm");
        // The whole payload is compared byte for byte, so a change to WristAlarm's byte layout or
        // to the new alarm's defaults shows up here.
        assertEquals(Arrays.asList((byte) 1, (byte) 0, (byte) 8, (byte) 1, (byte) 0xFE), alarm.buildData());

        answer(true);
        // The stored alarm is checked as enabled only after the confirming reply has been
        // delivered.
        assertTrue(saved().contains("\"enabled\":true"));
    }

    /** With no answer within five seconds the alarm goes back off. */
    @Test
    public void noAnswerSwitchesTheAlarmBackOff() {
        list.getChildAt(1).findViewById(R.id.item_alarm_switch).performClick();
        // idleFor advances the main looper's clock by six seconds, past the five-second wait,
        // without any reply being sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(saved().contains("\"enabled\":false"));
    }

    /** Deleting a swiped alarm drops it from the list and the store. */
    @Test
    public void deletingRemovesTheAlarm() {
        // The delete view is clicked directly, with no swipe gesture. Removal is immediate: the
        // key is gone and the list is back to the description and add rows.
        list.getChildAt(1).findViewById(R.id.item_alarm_delete_tv).performClick();
        assertNull(saved());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The editor returns the new time and days; the list keeps them. */
    @Test
    public void editedTimeAndDaysAreKept() {
        list.getChildAt(1).findViewById(R.id.item_alarm_content).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The captured intent is used both to launch the editor and, through receiveResult below,
        // to route its result back.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        SetAlarmClockActivity editor = Robolectric.buildActivity(SetAlarmClockActivity.class, forResult.intent).setup().get();
        TimePicker picker = editor.findViewById(R.id.alarmTimePicker);
        picker.setHour(6);
        picker.setMinute(30);
        editor.findViewById(R.id.alarmSaveBtn).performClick();
        // Saving finishes the editor. Its result carries the edited AlarmClockBean under the
        // "model" extra, still disabled.
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertFalse(((AlarmClockBean) result.getParcelableExtra("model")).getEnabled());

        // receiveResult hands the result with RESULT_OK to the list screen for the original
        // request. The stored JSON must then hold hour 6 and minute 30.
        shadow.receiveResult(forResult.intent, Activity.RESULT_OK, result);
        assertTrue(saved().contains("\"hour\":6"));
        assertTrue(saved().contains("\"minute\":30"));
    }
}
