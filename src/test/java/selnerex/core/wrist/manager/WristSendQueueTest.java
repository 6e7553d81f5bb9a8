/*
 * Exercises the wrist command queue in SendManager together with ReceiveManager. Commands are
 * queued with addCmd and written through a recording CommandSender, and a matching reply passed to
 * ReceiveManager.receive lets the next one go out. Timing is driven by idling Robolectric's main
 * looper, so timeouts can be crossed to within a few milliseconds. Results reach the tests through
 * the listener in the CmdListenerHolder singleton and through local broadcasts. Further tests
 * cover failed sends, OTA packets that skip the wait, and an alarm command that WristCommanderImpl
 * broadcasts.
 */
package selnerex.core.wrist.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.ble.CommandSender;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristCmd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.OtaUpgradeManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o.caldaNix_2;
import selnerex.core.wrist.listener.CmdResultListener;
import selnerex.core.wrist.util.CmdListenerHolder;
import selnerex.wrist.core.cmd.WristCommanderImpl;

@RunWith(RobolectricTestRunner.class)
public class WristSendQueueTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<byte[]> sent = new ArrayList<>();
    private final List<String> uuids = new ArrayList<>();
    /**
     * Records each packet with its characteristic UUID and reports every write as successful, so
     * no send-failure path is taken unless a test supplies its own sender.
     */
    private final CommandSender sender = (data, uuid) -> {
        sent.add(data);
        uuids.add(uuid);
        return true;
    };
    /**
     * receiveManager is built on this same instance, so the replies it receives act on this queue.
     */
    private final SendManager sendManager = new SendManager(context, sender) {
    };
    private final ReceiveManager receiveManager = new ReceiveManager(context, sendManager) {
        // handleData is left empty; the tests use receive only for its effect on the send queue.
        @Override
        protected void handleData(byte[] data) {
        }
    };

    @After
    public void tearDown() {
        // CmdListenerHolder is a singleton, so without this reset a listener set by one test would
        // stay in place for later tests.
        CmdListenerHolder.getInstance().setCmdListener(null);
    }

    @Test
    public void healthCommandsGoOutOneAtATimeAndAReplyAdvances() {
        // The list returned here is mutable, which lets the test append command 1005 before
        // queuing everything.
        List<WristCmd> cmds = caldaNix_2.brabelixOmegafit0OOo(true);
        cmds.add(caldaNix_2.caldaNix(1005));
        for (WristCmd cmd : cmds) {
            sendManager.addCmd(cmd);
        }
        // history sport head packet: 08 05 01; the rest waits for a reply
        assertEquals(1, sent.size());
        assertArrayEquals(new byte[]{8, 5, 1}, sent.get(0));

        // Replies with headers 8 5 1 and 8 5 2 each release one more command. That makes three
        // packets sent, the third being 8, 2, 0.
        receiveManager.receive(new byte[]{8, 5, 1, 0});
        receiveManager.receive(new byte[]{8, 5, 2, 0});
        assertEquals(3, sent.size());
        assertArrayEquals(new byte[]{8, 2, 0}, sent.get(2));
    }

    /**
     * Installs a listener that collects the command type of each timeout and returns that list; it
     * replaces any listener already in the holder.
     */
    private static List<Integer> recordTimeouts() {
        List<Integer> timedOut = new ArrayList<>();
        CmdListenerHolder.getInstance().setCmdListener(new CmdResultListener() {
            @Override
            public void onCmdTimeout(int cmdType) {
                timedOut.add(cmdType);
            }

            @Override
            public void onCmdSendFail(int cmdType, int groupIndex) {
            }
        });
        return timedOut;
    }

    @Test
    public void unansweredCommandTimesOutAndTheNextOneIsSent() {
        List<Integer> timedOut = recordTimeouts();
        List<Integer> states = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // 0 here would mean the state extra is missing from the intent.
                states.add(intent.getIntExtra("extra_cmd_state_type", 0));
            }
        }, new IntentFilter("action_cmd_state"));

        sendManager.addCmd(caldaNix_2.caldaNix(1005));
        sendManager.addCmd(caldaNix_2.caldaNix(1004));
        // At 19.9 s only one packet is out, and 0.2 s later the second follows. That puts the
        // timeout for command 1005 between 19.9 s and 20.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19900));
        assertEquals(1, sent.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, sent.size());
        assertEquals(Integer.valueOf(1005), timedOut.get(0));
        // started, ended, next started
        assertEquals(List.of(1, 2, 1), states.subList(0, 3));
    }

    @Test
    public void aReplyEndsTheLongWaitOfTheAnsweredCommand() {
        List<Integer> timedOut = recordTimeouts();
        sendManager.addCmd(caldaNix_2.caldaNix(1005));
        sendManager.addCmd(caldaNix_2.caldaNix(1004));
        // A reply of 8 2 0 arrives 10 s into the wait. The next 10.1 s passes the point where 1005
        // would have timed out, yet no timeout is reported, and 1004, sent after the reply, has
        // waited only 10.1 s by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        receiveManager.receive(new byte[]{8, 2, 0});
        assertEquals(2, sent.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10100));
        assertTrue(timedOut.isEmpty());
    }

    @Test
    public void aReplyThatDoesNotFinishTheCommandStillLetsItTimeOut() {
        // The reply 3 1 0 matches this command's response header but not the bytes given to
        // setLastCmd, and the test expects the command to stay pending until its timeout.
        WristCmd multi = new WristCmd();
        multi.setType(2001);
        multi.setData(new byte[]{3, 1});
        multi.setResponseHeader(new byte[]{3, 1});
        multi.setLastCmd(new byte[]{3, 9});
        sendManager.addCmd(multi);
        sendManager.addCmd(caldaNix_2.caldaNix(1005));

        receiveManager.receive(new byte[]{3, 1, 0});
        // After 5.1 s command 1005 has been sent, so this command's wait ended within that time
        // even though its reply had arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(2, sent.size());
    }

    @Test
    public void aFailedSendOfType1006IsReportedLikeTheOtherDataCommands() {
        List<Integer> failed = new ArrayList<>();
        CmdListenerHolder.getInstance().setCmdListener(new CmdResultListener() {
            @Override
            public void onCmdTimeout(int cmdType) {
            }

            @Override
            public void onCmdSendFail(int cmdType, int groupIndex) {
                failed.add(cmdType);
            }
        });
        // A sender that always returns false makes the write fail; the listener is checked
        // straight after addCmd, without idling the looper.
        new SendManager(context, (data, uuid) -> false) {
        }.addCmd(caldaNix_2.caldaNix(1006));
        assertEquals(List.of(1006), failed);
    }

    @Test
    public void otaPacketsOnFf01DoNotWaitForAReply() {
        // The OTA start packet goes out on ff01, and the next command follows without waiting for
        // a reply, so two packets are out right after queuing.
        sendManager.addCmd(OtaUpgradeManager.getInstance().buildUpgradeStart());
        sendManager.addCmd(caldaNix_2.caldaNix(1005));
        assertEquals(2, sent.size());
        assertEquals("0000ff01-0000-1000-8000-00805f9b34fb", uuids.get(0));
    }

    @Test
    public void alarmSettingIsBroadcastToTheWristService() {
        List<Intent> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("action_send_cmd"));
        WristAlarm alarm = new WristAlarm();
        alarm.setIndex(1);

        WristCommanderImpl.getInstance(context).setAlarm(alarm);
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // receiver's list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2005, got.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        // assertSame shows that the intent holds this very WristAlarm object.
        assertSame(alarm, got.get(0).getParcelableExtra("extra_cur_set_alarm"));
    }
}
