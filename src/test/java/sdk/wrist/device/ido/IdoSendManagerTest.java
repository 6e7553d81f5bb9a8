package sdk.wrist.device.ido;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.dravanex.wrist.model.WristMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdoSendManagerTest {

    @Test
    public void bandCommandsGoOutOneAtATimeOnTheWriteChannel() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, "1234567890abcdef");
        List<byte[]> sent = new ArrayList<>();
        List<String> channels = new ArrayList<>();
        IdoSendManager manager = new IdoSendManager(app, (data, uuid) -> {
            sent.add(data);
            channels.add(uuid);
            return true;
        });

        manager.bindWrist("u1");
        manager.bindPhone();
        // the bind goes out at once: 04 03 and the user id in a 20-byte frame
        assertEquals(1, sent.size());
        byte[] bind = new byte[20];
        bind[0] = 4; bind[1] = 3; bind[2] = 'u'; bind[3] = '1';
        assertArrayEquals(bind, sent.get(0));
        assertEquals("00000af6-0000-1000-8000-00805f9b34fb", channels.get(0));

        // without a reply the next command follows after the 5 s timeout: 09 01 and the phone id
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, sent.size());
        assertEquals("[9, 1, 97, 98, 99, 100, 101, 102]", Arrays.toString(sent.get(1)));
    }

    /** A message reminder's header gives the title's length, then the content's, and the text follows in that order. */
    @Test
    public void aMessageReminderCarriesTitleThenContent() {
        List<byte[]> sent = new ArrayList<>();
        IdoSendManager manager = new IdoSendManager(RuntimeEnvironment.getApplication(), (data, uuid) -> sent.add(data));
        WristMsg msg = new WristMsg();
        msg.setType(1);
        msg.setTitle("Ann");
        msg.setContent("hi");

        manager.msgRemind(msg);
        assertEquals("[5, 3, 1, 1, 1, 3, 0, 2, 65, 110, 110, 104, 105]", Arrays.toString(sent.get(0)));
    }
}
