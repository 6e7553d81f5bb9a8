/*
 * Checks that a failed write does not stall the manager's command queue. The test sets the ffa1
 * characteristic on the manager directly, sends two commands and reads the characteristic value
 * after each to see that it went out. It also checks how a negative user index affects the index
 * the manager keeps.
 */
package scale.sdk.device.ble.wsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.scale.model.UserDataPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ScaleNewWspBleManagerTest {

    /**
     * The ffa1 characteristic in the standard 16-bit Bluetooth base UUID form; every command built
     * here is addressed to it.
     */
    private static final String FFA1 = "0000ffa1-0000-1000-8000-00805f9b34fb";

    /**
     * Builds a command for ffa1 that carries the given user index and payload.
     */
    private static UserDataPacket cmd(int userIndex, byte... data) {
        UserDataPacket cmd = new UserDataPacket();
        cmd.setUuid(FFA1);
        cmd.setData(data);
        cmd.setUserIndex(userIndex);
        return cmd;
    }

    @Test
    public void failedWriteDoesNotHoldTheQueue() {
        // not connected: every write fails, so each command goes out at once instead of waiting
        ScaleNewWspBleManager manager = new ScaleNewWspBleManager(RuntimeEnvironment.getApplication());
        BluetoothGattCharacteristic ffa1 = new BluetoothGattCharacteristic(UUID.fromString(FFA1),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The field is assigned directly, so the manager has a characteristic to write to without
        // a connection or service discovery.
        manager.characteristicFfa1 = ffa1;

        manager.sendCmd(cmd(3, (byte) 1));
        // The characteristic value holds the last payload written, so reading it right after each
        // send shows the command was not left waiting in the queue.
        assertArrayEquals(new byte[]{1}, ffa1.getValue());
        manager.sendCmd(cmd(-1, (byte) 2));
        assertArrayEquals(new byte[]{2}, ffa1.getValue());
        // -1 keeps the user index of the earlier command
        assertEquals(3, manager.userIndex);
    }
}
