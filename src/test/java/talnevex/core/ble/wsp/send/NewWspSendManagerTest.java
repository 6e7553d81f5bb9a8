/*
 * Checks the user-info frame that NewWspSendManager builds from a BleUser: it goes to
 * characteristic ffa1, its bytes follow a fixed layout, and its last byte is a checksum. The sum
 * helper adds every byte but the last and keeps the low eight bits, which the checksum must equal.
 * Further cases cover visitor mode and a user with no index set.
 */
package talnevex.core.ble.wsp.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.UserDataPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewWspSendManagerTest {

    private final List<UserDataPacket> sent = new ArrayList<>();
    /**
     * sent::add receives each UserDataPacket the manager emits, so the list holds the packets in
     * order.
     */
    private final NewWspSendManager sender = new NewWspSendManager(sent::add);

    private static byte sum(byte[] frame) {
        int s = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            // Bytes are signed, so 0xA2 adds -94. The final cast keeps only the low byte, which
            // still equals the unsigned sum modulo 256.
            s += frame[i];
        }
        return (byte) s;
    }

    @Test
    public void userInfoFrameGoesToFfa1() {
        BleUser user = new BleUser();
        user.setUserIndex(3);
        user.setUserKey(0x1234);
        user.setGender(1);
        user.setHeight(170);
        user.setAthleteType(1);
        sender.sendUserInfo(user);

        assertEquals(1, sent.size());
        UserDataPacket cmd = sent.get(0);
        assertEquals("0000ffa1-0000-1000-8000-00805f9b34fb", cmd.getUuid());
        // 1700 = 0x06A4, which is why 0xA4 comes before 0x06 in the expected bytes.
        byte[] data = cmd.getData();
        // a2, length, type 2, index, key and height x10 = 1700 low byte first, gender 1 -> 0, age, athlete type
        assertArrayEquals(new byte[]{(byte) 0xa2, 12, 2, 3, 0x34, 0x12, 0, (byte) 0xA4, 0x06, 0, 1},
                java.util.Arrays.copyOf(data, 11));
        assertEquals(sum(data), data[11]);
    }

    @Test
    public void visitorAndNewUserUseTheirOwnIndexAndType() {
        BleUser visitor = new BleUser();
        visitor.setVisitorMode(true);
        sender.sendUserInfo(visitor);
        byte[] data = sent.get(0).getData();
        // A visitor gets type 2 and index 0xAA, and key 0x270F = 9999 is written low byte first as
        // 0x0f, 0x27.
        assertArrayEquals(new byte[]{2, (byte) 0xAA, 0x0f, 0x27}, java.util.Arrays.copyOfRange(data, 2, 6));

        BleUser newUser = new BleUser();
        newUser.setUserKey(9999);
        sender.sendUserInfo(newUser);
        data = sent.get(1).getData();
        // A user with no index set gets type 1 and index 0, even though a key of 9999 is given.
        assertArrayEquals(new byte[]{1, 0}, java.util.Arrays.copyOfRange(data, 2, 4));
    }
}
