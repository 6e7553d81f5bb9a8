/*
 * Closes an input stream without throwing: an IOException from close is logged at WARNING level,
 * and a null stream is ignored.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Closeables {
    private static final Logger LOGGER = Logger.getLogger(Closeables.class.getName());

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private Closeables() {
    }

    public static void closeQuietly(@NullableDecl InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // The failure reaches only the log, so callers never learn that close failed.
                LOGGER.logp(Level.WARNING, "com.google.common.io.Closeables", "close",
                        "IOException thrown while closing Closeable.", e);
            }
        }
    }
}
