/*
 * Checks the byte frames built for scale commands. Each frame holds a command byte, the total
 * frame length, the payload, and a last byte equal to the low 8 bits of the sum of every byte
 * before it. The user info frame also carries a height and an age forced into fixed ranges.
 */
package scale.ble.device.measure;

import static org.junit.Assert.assertArrayEquals;

import com.dravanex.scale.model.BleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandBuilderTest {

    @Test
    public void commandFrameEndsWithByteSum() {
        // 50 is 0x32, and 0x32 + 0x04 + 0x10 = 0x46. The length 4 counts the command, length,
        // payload and checksum bytes.
        assertArrayEquals(new byte[]{0x32, 0x04, 0x10, 0x46}, CommandBuilder.buildCommand(50, 0x10));
        assertArrayEquals(new byte[]{0x13, 0x06, 0x01, 0x02, 0x03, 0x1F}, CommandBuilder.buildCommand(0x13, 1, 2, 3));
    }

    @Test
    public void userInfoClampsHeightAndAge() {
        BleUser user = new BleUser();
        user.setHeight(250);
        user.setGender(1);
        // no birthday: age 0, sent as the lower bound 6
        byte[] frame = CommandBuilder.buildUserInfoCommand(0x21, 2, user);
        // Height 250 is cut down to 220.
        assertArrayEquals(new byte[]{0x21, 0x08, 0x02, (byte) 220, 6, 1, 1, (byte) (0x21 + 8 + 2 + 220 + 6 + 1 + 1)}, frame);

        user.setHeight(40);
        user.setBirthday(user.getBirthdayByAge(30));
        frame = CommandBuilder.buildUserInfoCommand(0x21, 2, user);
        // Height 40 is raised to 60, and an age of 30 stays within range, so it is sent unchanged.
        assertArrayEquals(new byte[]{60, 30}, new byte[]{frame[3], frame[4]});
    }
}
