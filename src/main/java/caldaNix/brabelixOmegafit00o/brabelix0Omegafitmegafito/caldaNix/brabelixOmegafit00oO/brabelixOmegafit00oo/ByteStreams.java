/*
 * Reads an input stream fully into one byte array, and wraps a stream so reads are capped at a
 * byte count. toByteArray reads into a queue of chunks whose sizes double from 8192. When the
 * stream ends, combineBuffers copies the queued chunks, in order, into one array of exactly the
 * number of bytes read.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteStreams {
    private static final OutputStream NULL_OUTPUT = new NullOutputStream();

    // The requested limit is applied to the returned stream.
    public static InputStream limit(InputStream inputStream, long j) {
        return new LimitedInputStream(inputStream, j);
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        Preconditions.checkNotNull(inputStream);
        Queue queue = new ArrayDeque(20);
        int i = 8192;
        int i2 = 0;
        // 2147483639 caps the total bytes read, and each chunk is clipped so that i2 never passes
        // it.
        while (i2 < 2147483639) {
            int min = Math.min(i, 2147483639 - i2);
            byte[] bArr = new byte[min];
            queue.add(bArr);
            int i3 = 0;
            while (i3 < min) {
                int read = inputStream.read(bArr, i3, min - i3);
                if (read == -1) {
                    // i2 is the exact count read, so the last chunk may be only partly filled and
                    // only i2 bytes are copied.
                    return combineBuffers(queue, i2);
                }
                i3 += read;
                i2 += read;
            }
            // Chunk sizes run 8192, 16384, 32768 and so on, and saturation keeps the doubling from
            // overflowing int.
            i = IntMath.saturatedMultiply(i, 2);
        }
        // At the cap, one more readable byte means the data cannot fit, so this throws rather than
        // returning a truncated array.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return combineBuffers(queue, 2147483639);
    }

    private static byte[] combineBuffers(Queue<byte[]> queue, int i) {
        byte[] bArr = new byte[i];
        int i3 = i;
        while (i3 > 0) {
            byte[] remove = queue.remove();
            int min = Math.min(i3, remove.length);
            System.arraycopy(remove, 0, bArr, i - i3, min);
            i3 -= min;
        }
        return bArr;
    }
}
