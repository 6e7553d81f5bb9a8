/*
 * Checks that WristCmdSender turns a command type and its extras into a local broadcast on
 * action_send_cmd. It also checks that the sender returns false while no receiver is registered
 * for that action.
 */
package selnerex.wrist.core.cmd;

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
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WristCmdSenderTest {

    @Test
    public void commandReachesTheWristServiceReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        // nobody listening yet: not sent
        assertFalse(WristCmdSender.sendStringCmd(context, 2006, "extra_cur_set_msg", "hi"));

        // Registering a receiver for action_send_cmd is what makes the next send return true.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("action_send_cmd"));

        // The second key/value pair is passed too, but only the command type and the first int
        // extra are checked.
        assertTrue(WristCmdSender.sendTwoIntCmd(context, 2013, "extra_cur_heart_max", 180, "extra_x", 2));
        // Idling the main looper runs the receiver, because LocalBroadcastManager dispatches
        // there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(2013, received.get(0).getIntExtra("extra_wrist_cmd_type", -1));
        assertEquals(180, received.get(0).getIntExtra("extra_cur_heart_max", -1));
    }
}
