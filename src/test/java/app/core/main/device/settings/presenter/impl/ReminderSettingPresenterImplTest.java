/*
 * Checks the reminder settings presenter, which shows both switch states through a boolean-array
 * callback. When a switch changes, it stores the state and sends a command as a local broadcast.
 * The test captures those broadcasts with a receiver on the command action and reads the command
 * type and enable flag from their extras.
 */
package app.core.main.device.settings.presenter.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.BooleanArrayCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderSettingPresenterImplTest {

    private boolean[] shown;

    /**
     * Keeps only the last state array shown; the other callbacks do nothing.
     */
    private final BooleanArrayCallback view = new BooleanArrayCallback() {
        @Override public void onBooleanArray(@NotNull boolean[] states) { shown = states; }
        @Override public void onIntentReceived(@NotNull Intent intent) { }
        @NotNull @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(@NotNull Intent intent) { }
        @Override public void startActivityAndFinish(@NotNull Intent intent) { }
    };

    /** Index 0 is the anti-lost reminder (2011), any other the find-phone switch (2012); each is saved and sent. */
    @Test
    public void switchIsSavedAndSentToTheBand() {
        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(view.getCtx()).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent intent) { sent.add(intent); }
        }, new IntentFilter("action_send_cmd"));
        ReminderSettingPresenterImpl presenter = new ReminderSettingPresenterImpl(view);

        presenter.onResume();
        // Nothing has been stored yet, so both switches start off.
        assertArrayEquals(new boolean[]{false, false}, shown);

        presenter.setCheckState(1, true);
        // Idles the main looper so work the presenter posted there, including the broadcast, runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Refreshing reads the states back, showing the change was stored and not only sent.
        presenter.refreshState();
        assertArrayEquals(new boolean[]{false, true}, shown);
        assertEquals(2012, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        assertTrue(sent.get(0).getBooleanExtra("extra_cur_set_enable", false));

        presenter.setCheckState(0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2011, sent.get(1).getIntExtra("extra_wrist_cmd_type", 0));
    }
}
