/*
 * Returns the current executor service factory, which starts as the default implementation and is
 * held in a volatile field so reads from any thread see the latest value.
 */
package thirdparty.shared.internal.common.util.executor;

public final class ExecutorServiceFactories {
    private static final ExecutorServiceFactory DEFAULT = new DefaultExecutorServiceFactory();
    private static volatile ExecutorServiceFactory factory = DEFAULT;

    public static ExecutorServiceFactory getFactory() {
        return factory;
    }
}
