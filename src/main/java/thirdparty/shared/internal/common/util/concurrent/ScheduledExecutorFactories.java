/*
 * Returns the current scheduled executor factory, which starts as the default.
 */
package thirdparty.shared.internal.common.util.concurrent;

public final class ScheduledExecutorFactories {
    private static final ScheduledExecutorFactory DEFAULT = new DefaultScheduledExecutorFactory();
    /**
     * volatile, so every thread reads the latest value.
     */
    private static volatile ScheduledExecutorFactory factory = DEFAULT;

    public static ScheduledExecutorFactory getFactory() {
        return factory;
    }
}
