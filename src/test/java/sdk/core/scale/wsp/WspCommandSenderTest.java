/*
 * Checks that startMeasure sends command 817 as a local broadcast on action_send_wsp_cmd. Delivery
 * is expected only after the main looper runs.
 */
package sdk.core.scale.wsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A WSP command reaches the service's local receiver on the main thread, with its code. */
@RunWith(RobolectricTestRunner.class)
public class WspCommandSenderTest {

    @Test
    public void startMeasureSendsCommand817ToLocalReceivers() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent);
            }
        };
        // The manager is shared per application, so the receiver is unregistered in finally.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("action_send_wsp_cmd"));
        try {
            WspCommandSender.getInstance(context).startMeasure();
            // Still empty here: the broadcast is queued on the main looper, not delivered during
            // the call.
            assertTrue(got.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, got.size());
            // The default of -1 makes a missing extra fail the check.
            assertEquals(817, got.get(0).getIntExtra("extra_wsp_cmd_type", -1));
        } finally {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
