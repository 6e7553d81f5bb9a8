/*
 * Checks Wi-Fi setup over the scale's command channel. Start, network name, password and result
 * frames are each sent after a reply frame arrives on the notify characteristic. A start with no
 * reply is retried, and bad input is rejected before anything is written. Only writeCommand and
 * onStateChanged record anything; the other callbacks do nothing.
 */
package sdk.core.scale.decoder.dual;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DoubleDecoderImplTest {

    private final List<byte[]> written = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    private final DoubleDecoderImpl decoder = new DoubleDecoderImpl(new BleScale(), new BleUser(), new DoubleDecoderCallback() {
        @Override public void writeCommand(UUID address, byte[] data) { written.add(data); }
        @Override public void onStateChanged(int newState) { states.add(newState); }
        @Override public void onCommand(int cmd) { }
        @Override public void onWeight(double weight) { }
        @Override public void writeData(UUID uuid, byte[] data) { }
        @Override public void readCharacteristic(UUID uuid) { }
        @Override public void onMeasureStateChange(boolean start) { }
        @Override public void onProgress(int progress, int max) { }
        @Override public boolean isWifiSupported() { return true; }
        @Override public void onStart() { }
        @Override public void onDataSend(UUID address, byte[] data) { }
        @Override public void onMeasured(UUID address, ScaleMeasuredBean data) { }
        @Override public void onWifiConfig(String ssid, String pwd) { }
    });

    /**
     * Replies from the scale are passed to decode under this UUID, the ffe1 characteristic in the
     * standard base UUID form.
     */
    private static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    private byte[] last() {
        return written.get(written.size() - 1);
    }

    @Test
    public void wifiConfigRunsStartNameSecretAndResult() {
        assertTrue(decoder.startWifiConfig("Home", "", 3, 4));
        // The start frame is posted to the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The last byte is the low byte of the sum of the others: 96 + 4 + 1 = 101.
        assertArrayEquals(new byte[]{96, 4, 1, 101}, last());

        decoder.decode(NOTIFY, new byte[]{97, 4, 1, 0});
        // 98 + 8 + 1 + 72 + 111 + 109 + 101 = 500, and the low byte of 500 is 0xF4.
        assertArrayEquals(new byte[]{98, 8, 1, 'H', 'o', 'm', 'e', (byte) 0xF4}, last());

        decoder.decode(NOTIFY, new byte[]{99, 4, 1, 0});
        // An empty password becomes "12345678": one chunk, with auth mode and encryption type
        assertArrayEquals(new byte[]{100, 6, 1, 3, 4, 114}, last());

        decoder.decode(NOTIFY, new byte[]{101, 4, 1, 0});
        assertEquals(102, last()[0]);
        // Byte 3 is the first password character.
        assertEquals('1', last()[3]);

        decoder.decode(NOTIFY, new byte[]{104, 4, 1, 0});
        // 105 + 4 + 1 = 110.
        assertArrayEquals(new byte[]{105, 4, 1, 110}, last());
        assertEquals(List.of(20, 22), states);
    }

    @Test
    public void startIsRetriedThreeTimesThenFails() {
        decoder.startWifiConfig("Home", "password", 0, 0);
        // 1300 ms of looper time covers every start attempt; three writes are made before the
        // failure state 21.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(3, written.size());
        assertEquals(List.of(20, 21), states);
    }

    @Test
    public void badNameOrPasswordIsRejected() {
        assertFalse(decoder.startWifiConfig(null, "password", 0, 0));
        assertFalse(decoder.startWifiConfig("Home", "short", 0, 0));
        // A 33-character name is rejected, like the null name, with code 201.
        assertFalse(decoder.startWifiConfig("123456789012345678901234567890123", "password", 0, 0));
        assertEquals(List.of(201, 202, 201), states);
        // Rejected input never reaches the scale.
        assertTrue(written.isEmpty());
    }
}
