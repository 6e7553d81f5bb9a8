/*
 * Checks the decoder for scales that report through broadcast records, and the measurement manager
 * that runs it. The first test sets up a phone with BLE and a known adapter address and feeds
 * hand-built 31-byte records. A record paired with another phone stops the measurement. Records
 * paired with this phone start it once and give one result per measure code. The second test
 * starts and stops a measurement through the manager and then checks that no task is left on the
 * main looper.
 */
package sdk.core.ble.scale.decoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.core.ble.scale.DecoderCallback;
import sdk.scale.measure.broadcast.service.BroadcastMeasureManager;
import sdk.scale.measure.decoder.MeasureCallback;

@RunWith(RobolectricTestRunner.class)
public class BroadcastQS1DecoderImplTest {

    /**
     * Weights from onMeasured; events records the callback names in call order.
     */
    private final List<Double> measured = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    /** a type-124 record: the phone tail the scale is paired with, steady flag, weight, measure code */
    private static byte[] frame124(int tail0, int tail1, int tail2, boolean steady, int weightRaw, int code) {
        // Bytes 19 to 21 hold the phone address tail in reverse order. Byte 22 has the steady flag
        // in bit 0 and bit 1 set in every record. Bytes 24 and 25 hold the weight, low byte first,
        // and bytes 29 and 30 hold the measure code, high byte first.
        byte[] b = new byte[31];
        b[19] = (byte) tail2; b[20] = (byte) tail1; b[21] = (byte) tail0;
        b[22] = (byte) ((steady ? 1 : 0) | (1 << 1));
        b[24] = (byte) weightRaw; b[25] = (byte) (weightRaw >> 8);
        b[29] = (byte) (code >> 8); b[30] = (byte) code;
        return b;
    }

    @Test
    public void onlyTheScalePairedWithThisPhoneIsMeasured() {
        Application app = RuntimeEnvironment.getApplication();
        // Declares BLE support and an enabled adapter whose address gives the tail that the
        // records are compared with.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setAddress("AA:BB:CC:DD:EE:FF");
        BleScale scale = new BleScale();
        scale.setMac("11:22:33:44:55:66");
        scale.setModelId("0002");
        // Category 124 matches the record type that frame124 builds.
        scale.setScaleCategory(124);
        DecoderCallback callback = new DecoderCallback() {
            public void onWeightResult(double all, double left) { events.add("weight"); }
            public void onMeasured(ScaleMeasuredBean bean) { measured.add(bean.getScaleData().getWeight()); }
            public void onMeasuredList(List<ScaleMeasuredBean> list) { }
            public void onMeasureStateChange(int state) { }
        };
        // Receives the start and stop of the measurement; it goes to the decoder next to the
        // result callback.
        MeasureCallback pairing = new MeasureCallback() {
            public void onMeasureStart() { events.add("start"); }
            public void onMeasureStop() { events.add("stop"); }
        };
        BroadcastQS1DecoderImpl decoder = new BroadcastQS1DecoderImpl(app, scale, new BleUser(), callback, pairing);

        // paired with another phone: the measurement stops, nothing is reported
        decoder.decode(null, frame124(0x11, 0x22, 0x33, true, 6543, 41));
        assertEquals(List.of("stop"), events);

        // paired with this phone (its address ends DD:EE:FF): the start comes once, the result once
        decoder.decode(null, frame124(0xFF, 0xEE, 0xDD, false, 6500, 0));
        // A steady record with a new code 42: the raw 6543 is reported as 65.43.
        decoder.decode(null, frame124(0xFF, 0xEE, 0xDD, true, 6543, 42));
        // The same code again gives neither a second start nor a second result.
        decoder.decode(null, frame124(0xFF, 0xEE, 0xDD, true, 6543, 42));
        assertEquals(List.of("stop", "start", "weight"), events);
        assertEquals(List.of(65.43), measured);
    }

    /** A stopped measurement leaves none of its decoder's keep-alive or retry tasks behind. */
    @Test
    public void aStoppedMeasurementLeavesNothingScheduled() {
        Application app = RuntimeEnvironment.getApplication();
        BleScale scale = new BleScale();
        scale.setMac("11:22:33:44:55:67");
        scale.setModelId("0002");
        scale.setScaleCategory(124);
        BroadcastMeasureManager manager = BroadcastMeasureManager.getInstance(app);
        manager.startMeasure(scale, new BleUser(), true);
        // Stops right after starting, before any looper time passes.
        manager.stop();
        // Runs 10 seconds of main looper time, so any delayed task would come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Robolectric returns Duration.ZERO when the main looper has nothing scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
