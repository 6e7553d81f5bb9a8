/*
 * Checks a food scale decoder. A 0x10 weight frame is decoded into a result with the steady bit,
 * the weight in tenths, standby support and the list of units. Standby and peel commands are
 * captured as raw outgoing frames through onRawData, and standby is sent only once a frame has
 * shown it is supported.
 */
package sdk.core.scale.decoder.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.core.scale.decoder.DecoderCallback;

@RunWith(RobolectricTestRunner.class)
public class FoodDecoderImplTest {

    private final List<byte[]> written = new ArrayList<>();
    private final List<Object[]> results = new ArrayList<>();

    private final FoodDecoderImpl decoder = new FoodDecoderImpl(new BleScale(), null, new DecoderCallback() {
        @Override
        public void onStateChanged(int newState) {
        }

        @Override
        public void onRawData(byte[] data) {
            written.add(data);
        }

        @Override
        public void onMeasureResult(boolean isPeel, boolean isNegative, boolean isOverload, double weight, int scaleVersion,
                                    boolean isSteady, ScanResult scanResult, double weightRadio, boolean isSupportStandby,
                                    ArrayList<Integer> supportUnitList) {
            // Copies the unit list, so the recorded value stays as it was when the callback ran.
            results.add(new Object[]{isPeel /* steady bit */, weight, isSupportStandby, new ArrayList<>(supportUnitList)});
        }
    });

    @Test
    public void weightFrameGivesTenthsAndStandbyOptionsThenStandbyIsSent() {
        // standby before any 0x10 frame: not supported yet, nothing sent
        decoder.setStandby(5);
        assertTrue(written.isEmpty());

        // 0x10: unit 1, flag steady + tenths (bit 4), raw 0x04D2 = 1234, standby supported, options 0x05
        byte[] frame = {0x10, 14, 0, 0, 2, 0, 1, 1, 0x11, 0x04, (byte) 0xD2, 1, 0x05, 0};
        // The raw 1234 is divided by 10 because of the tenths flag, giving 123.4.
        decoder.decodeData(null, frame);
        Object[] r = results.get(0);
        assertEquals(true, r[0]);
        assertEquals(123.4, (double) r[1], 1e-3);
        assertEquals(true, r[2]);
        // 0x05 has the bits of value 1 and 4 set, and those values make up the unit list.
        assertEquals(Arrays.asList(1, 4), r[3]);

        decoder.setStandby(5);
        decoder.setPeel(true);
        // Standby 5 in byte 2, with checksum 0x17 + 4 + 5 = 0x20.
        assertArrayEquals(new byte[]{0x17, 4, 5, 0x20}, written.get(0));
        // Peel flag 0x20 in byte 2, with checksum 0x13 + 4 + 0x20 = 0x37.
        assertArrayEquals(new byte[]{0x13, 4, 0x20, 0x37}, written.get(1));
    }
}
