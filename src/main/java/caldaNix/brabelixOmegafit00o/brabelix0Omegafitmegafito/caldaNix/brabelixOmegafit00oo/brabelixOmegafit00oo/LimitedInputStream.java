/*
 * Wraps a stream so that readers see at most limit bytes. The field left counts the bytes still
 * allowed. Every read, skip and reset updates it, and mark saves it so that reset restores the
 * count together with the wrapped stream's position.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most limit bytes from the wrapped stream, then reports end of stream.
 */
final class LimitedInputStream extends FilterInputStream {
    private long left;
    /**
     * -1 means mark has not been called. reset checks for it.
     */
    private long mark = -1;

    LimitedInputStream(InputStream in, long limit) {
        super(in);
        Preconditions.checkNotNull(in);
        left = limit;
    }

    @Override
    public int available() throws IOException {
        // The cast cannot overflow, because the minimum is at most in.available(), which is an
        // int.
        return (int) Math.min(in.available(), left);
    }

    @Override
    public synchronized void mark(int readLimit) {
        in.mark(readLimit);
        mark = left;
    }

    @Override
    public int read() throws IOException {
        if (left == 0) {
            // Once the limit is used up, this reports end of stream without touching the wrapped
            // stream.
            return -1;
        }
        int result = in.read();
        if (result != -1) {
            --left;
        }
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (left == 0) {
            return -1;
        }
        // The request is cut to what is left. For example, len 100 with 10 left reads at most 10
        // bytes, and after that reads return -1.
        len = (int) Math.min(len, left);
        int result = in.read(b, off, len);
        if (result != -1) {
            left -= result;
        }
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        // This fails even after mark was called if the wrapped stream cannot return to a mark.
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (mark == -1) {
            throw new IOException("Mark not set");
        }
        in.reset();
        left = mark;
    }

    @Override
    public long skip(long n) throws IOException {
        // The skip is capped at left, and left is lowered by what was actually skipped, which can
        // be less.
        n = Math.min(n, left);
        long skipped = in.skip(n);
        left -= skipped;
        return skipped;
    }
}
