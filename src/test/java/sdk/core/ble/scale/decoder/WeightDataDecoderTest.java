/*
 * Checks how 17-byte weight frames become callbacks. Unfinished frames give a live weight. A
 * finished frame gives one measured result per sequence number, with state changes. Short or null
 * frames are dropped, and a unit change notifies the real-time scale info listener. JUnit creates
 * a new instance for each test, so every test gets a fresh decoder and empty lists.
 */
package sdk.core.ble.scale.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import sdk.core.ble.scale.DecoderCallback;

@RunWith(RobolectricTestRunner.class)
public class WeightDataDecoderTest {

    private final List<Double> weights = new ArrayList<>();
    private final List<ScaleMeasuredBean> measured = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();
    private final BleUser user = new BleUser();

    /**
     * The callback records live weights, measured beans and state codes in call order.
     */
    private final WeightDataDecoder decoder = new WeightDataDecoder(RuntimeEnvironment.getApplication(), new BleScale(), user, new DecoderCallback() {
        @Override public void onWeightResult(double allWeight, double leftWeight) { weights.add(allWeight); }
        @Override public void onMeasured(ScaleMeasuredBean bean) { measured.add(bean); }
        @Override public void onMeasuredList(List<ScaleMeasuredBean> storeBeanList) { }
        @Override public void onMeasureStateChange(int newState) { states.add(newState); }
    });

    /**
     * Byte 4 holds the sequence, bytes 5 and 6 the weight in hundredths with the high byte first,
     * and byte 7 the resistance step. Byte 10 has bit 1 set in every frame and bit 0 as the finish
     * flag.
     */
    private static byte[] frame(int sequence, int weight, int resistanceStep, boolean finish) {
        byte[] f = new byte[17];
        f[4] = (byte) sequence;
        f[5] = (byte) (weight >> 8);
        f[6] = (byte) weight;
        f[7] = (byte) resistanceStep;
        f[10] = (byte) (0x02 | (finish ? 1 : 0));
        return f;
    }

    @Test
    public void liveWeightThenOneResultPerSequence() {
        // Unfinished frame: 6543 is reported as a live weight of 65.43.
        decoder.decode(null, frame(1, 6543, 0, false));
        // Finished frame: 6550 becomes 65.5, and resistance step 50 becomes a resistance of 500.
        decoder.decode(null, frame(1, 6550, 50, true));
        // Sequence 1 has already been reported, so this frame gives no new result.
        decoder.decode(null, frame(1, 6550, 50, true));

        assertEquals(List.of(65.43), weights);
        assertEquals(1, measured.size());
        ScaleMeasuredBean bean = measured.get(0);
        assertEquals(65.5, bean.getScaleData().getWeight(), 1e-9);
        assertEquals(500, bean.getScaleData().getResistance50());
        assertEquals(user, bean.getUser());
        // the repeated final frame still reports the resistance stage, but no second result
        assertEquals(List.of(6, 7, 9, 7), states);
    }

    @Test
    public void aFirstResultWithSequenceZeroIsReported() {
        // On a fresh decoder, sequence 0 still counts as a new sequence.
        decoder.decode(null, frame(0, 6550, 50, true));
        assertEquals(1, measured.size());
    }

    @Test
    public void framesShorterThan17BytesAreIgnored() {
        // One byte short of the 17 the decoder needs.
        decoder.decode(null, new byte[16]);
        decoder.decode(null, null);
        assertTrue(weights.isEmpty() && measured.isEmpty() && states.isEmpty());
    }

    @Test
    public void unitChangeReachesTheScaleInfoListenerOnce() {
        List<Integer> units = new ArrayList<>();
        // The listener manager is a shared singleton, so the listener is cleared in finally and
        // cannot leak into other tests.
        RealScaleInfoListenerManager.getInstance().setRealScaleInfoListener(info -> units.add(info.getScaleUnit()));
        try {
            decoder.decode(null, frame(1, 6543, 0, false));
            // The second frame carries the same unit bytes, so the listener must not be called
            // again.
            decoder.decode(null, frame(1, 6544, 0, false));
            assertEquals(1, units.size());
        } finally {
            RealScaleInfoListenerManager.getInstance().setRealScaleInfoListener(null);
        }
    }
}
