/*
 * Feeds ASCII frames into TapeDecoderImpl and records what its callback reports: starts are
 * counted and each result is collected. A helper builds a fixed 20-byte frame. The tests check
 * three cases: a steady frame gives one saved result even when repeated, a frame split across two
 * notifications is reassembled, and a start-state frame only signals a start.
 */
package sdk.device.tape.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapeDecoderImplTest {

    /**
     * JUnit creates a new test instance for each test method, so these fields start empty in every
     * test.
     */
    private final List<TapeMeasureResult> results = new ArrayList<>();
    private int starts;

    /**
     * The first TapeUser argument is the MAC address that each result is expected to carry.
     */
    private final TapeDecoderImpl decoder = new TapeDecoderImpl(new TapeUser("AA:BB:CC:DD:EE:FF", 1, "7"), new TapeDecoderCallback() {
        @Override
        public void onMeasureStarted() {
            starts++;
        }

        @Override
        public void onResultReceived(TapeMeasureResult result) {
            results.add(result);
        }

        @Override
        public void onStateChanged(int newState) {
        }
    });

    // '*' + 5-char length + filler, byte 15 state, 17 'S' steady, 18 unit 'M'/'I', '\n'
    private static byte[] frame(String length, char state, char steady, char unit) {
        // 1 + 5 + 9 + 1 + 1 + 1 + 1 + 1 = 20 bytes. The assertion makes a length string of the
        // wrong width fail here rather than inside the decoder.
        byte[] f = ("*" + length + "000000000" + state + "0" + steady + unit + "\n").getBytes(StandardCharsets.US_ASCII);
        assertEquals(20, f.length);
        return f;
    }

    @Test
    public void steadyFrameGivesLengthOnceWithin900Ms() {
        decoder.onDataReceived(null, frame("123.5", '0', 'S', 'M'));
        // An identical steady frame right after the first must not produce another result; the
        // test name puts that window at 900 ms.
        decoder.onDataReceived(null, frame("123.5", '0', 'S', 'M'));
        assertEquals(1, results.size());
        TapeMeasureResult result = results.get(0);
        assertEquals(123.5, result.getValue(), 1e-9);
        // Unit 'M' is reported as 0, while 'I' gives 1, as the split-frame test shows.
        assertEquals(0, result.getUnit());
        assertTrue(result.isSave());
        assertEquals("AA:BB:CC:DD:EE:FF", result.getMac());
    }

    @Test
    public void splitFrameIsReassembledAndStartFrameOnlySignalsStart() {
        byte[] f = frame("048.6", '0', 'U', 'I');
        // The first 12 bytes end inside the zero filler, so no result may appear until the last 8
        // bytes, including the '\n', arrive.
        decoder.onDataReceived(null, Arrays.copyOfRange(f, 0, 12));
        decoder.onDataReceived(null, Arrays.copyOfRange(f, 12, 20));
        assertEquals(1, results.size());
        assertEquals(48.6, results.get(0).getValue(), 1e-9);
        assertEquals(1, results.get(0).getUnit());
        // A steady flag of 'U' instead of 'S' still gives a result, but one not marked for saving.
        assertFalse(results.get(0).isSave());

        // State '1' counts as a start and adds no result, so the list stays at one.
        decoder.onDataReceived(null, frame("000.0", '1', 'U', 'M'));
        assertEquals(1, starts);
        assertEquals(1, results.size());
    }
}
