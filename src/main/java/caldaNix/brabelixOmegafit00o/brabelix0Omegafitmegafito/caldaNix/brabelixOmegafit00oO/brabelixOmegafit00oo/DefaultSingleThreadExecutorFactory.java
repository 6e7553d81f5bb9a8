/*
 * Builds an executor that runs tasks one at a time on a single thread from the given factory; the
 * int argument is not used.
 */
package caldaNix.brabelixOmegafit00o.brabelix0Omegafitmegafito.caldaNix.brabelixOmegafit00oo.brabelixOmegafit00oo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultSingleThreadExecutorFactory implements SingleThreadExecutorFactory {
    @Override
    public final ExecutorService newExecutorService(ThreadFactory threadFactory, int i) {
        // The unbounded queue holds waiting tasks while the single thread is busy.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // The thread ends after 60 idle seconds, and a new one starts when the next task arrives.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper keeps callers from casting back to the pool to change its settings.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
