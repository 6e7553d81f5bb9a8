/*
 * Declares an interface for building an executor service from a thread factory and an int
 * argument.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface SingleThreadExecutorFactory {
    ExecutorService newExecutorService(ThreadFactory threadFactory, int i);
}
