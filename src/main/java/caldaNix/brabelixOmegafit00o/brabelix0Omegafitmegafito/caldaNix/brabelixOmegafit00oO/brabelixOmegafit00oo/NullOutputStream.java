/*
 * An output stream that discards every byte written to it; the array overloads only check that the
 * array is not null.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int i) {
    }

    @Override
    public final void write(byte[] b) {
        // A null array still fails here, even though nothing is written.
        Preconditions.checkNotNull(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        Preconditions.checkNotNull(b);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
