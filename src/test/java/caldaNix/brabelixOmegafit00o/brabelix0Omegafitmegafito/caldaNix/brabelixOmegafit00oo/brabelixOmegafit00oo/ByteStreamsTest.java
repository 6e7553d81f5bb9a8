/*
 * Tests ByteStreams: toByteArray must return every byte of a 20,000-byte stream, and limit must
 * cut a 1,048,600-byte stream down to exactly 10 bytes.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteStreamsTest {

    @Test
    public void readsStreamsLongerThanTheFirstBuffer() throws Exception {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // The cast wraps each index into a byte, so the pattern repeats every 256 bytes and a
            // chunk copied to the wrong place would show.
            data[i] = (byte) i;
        }
        assertArrayEquals(data, ByteStreams.toByteArray(new ByteArrayInputStream(data)));
    }

    @Test
    public void limitStopsAtTheRequestedLength() throws Exception {
        InputStream limited = ByteStreams.limit(new ByteArrayInputStream(new byte[1048600]), 10);
        assertEquals(10, ByteStreams.toByteArray(limited).length);
    }
}
