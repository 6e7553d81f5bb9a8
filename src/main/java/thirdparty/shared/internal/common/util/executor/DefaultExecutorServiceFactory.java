/*
 * Default factory that builds fixed-size thread pools from a given ThreadFactory.
 */
package thirdparty.shared.internal.common.util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class DefaultExecutorServiceFactory implements ExecutorServiceFactory {
    /**
     * newFixedThreadPool rejects a thread count below 1 with IllegalArgumentException; the wrapper
     * stops callers casting back to resize the pool.
     */
    @Override
    public final ExecutorService newExecutorService(int threads, ThreadFactory threadFactory, int priority) {
        // Like DefaultScheduledExecutorFactory: the requested threads, behind an unconfigurable wrapper.
        return Executors.unconfigurableExecutorService(Executors.newFixedThreadPool(threads, threadFactory));
    }
}
