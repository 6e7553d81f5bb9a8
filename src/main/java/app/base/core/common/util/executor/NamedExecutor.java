package app.base.core.common.util.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * A thread pool that can be named for debugging.
 * </p>
 */
public class NamedExecutor implements TaskExecutor {

    /**
     * Tasks queue up in the unbounded work queue below, so execute never rejects for lack of room;
     * queued work waits for one of the three core threads.
     */
    private static final int corePoolSize = 3;
    private static final int maxPoolSize = 5;
    private static final int keepAliveSeconds = 10;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private final BlockingQueue<Runnable> workQueue =
            new LinkedBlockingQueue<Runnable>();
    private final ThreadFactory threadFactory;
    private final ThreadPoolExecutor executor;

    /**
     * Constructor taking a name parameter for the Threads
     *
     * @param poolName
     *         String name to use as prefix in the thread names
     */
    public NamedExecutor(String poolName) {
        // Each instance gets its own factory, so thread numbering starts at 0 per pool; two pools
        // given the same name produce identical thread names.
        threadFactory = new NamedThreadFactory(poolName);
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveSeconds, keepAliveUnit, workQueue, threadFactory);
    }

    /**
     * Executes the {@link Runnable} in a queue.
     *
     * @param runnable
     *         Runnable to execute
     */
    @Override
    public void execute(Runnable runnable) {
        // Rejected here so callers get an IllegalArgumentException with a message rather than
        // whatever the pool throws.
        if (null == runnable) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        executor.execute(runnable);
    }

    /**
     * Creates the {@link Thread}s for use in this {@link TaskExecutor} object.
     */
    private static class NamedThreadFactory implements ThreadFactory {

        /**
         * The current thread number/count.
         */
        private int threadCount = 0;
        /**
         * The prefix prepended to all threads created from this factory.
         */
        private final String threadNamePrefix;

        /**
         * Constructor taking a string arg to set the prefix
         *
         * @param threadName
         *            String prefix to prepend to the thread names
         */
        public NamedThreadFactory(String threadName) {
            threadNamePrefix = threadName;
        }

        /**
         * Constructor using the default prefix
         */
        public NamedThreadFactory() {
            threadNamePrefix = "android_";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Names are the prefix plus a running count, e.g. poolName "io_" gives "io_0", "io_1",
            // "io_2".
            return new Thread(runnable, threadNamePrefix + threadCount++);
        }

    }
    /**
     * Uses the factory's default prefix "android_", so threads are named "android_0", "android_1",
     * and so on.
     */
    public NamedExecutor() {
        threadFactory = new NamedThreadFactory();
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveSeconds, keepAliveUnit, workQueue, threadFactory);
    }

}
