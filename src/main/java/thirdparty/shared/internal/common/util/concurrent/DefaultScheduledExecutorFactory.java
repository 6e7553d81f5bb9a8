package thirdparty.shared.internal.common.util.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

final class DefaultScheduledExecutorFactory implements ScheduledExecutorFactory {
    @Override
    @NonNull
    public final ScheduledExecutorService newScheduledExecutorService(int corePoolSize, ThreadFactory threadFactory, int priority) {
        // The unconfigurable wrapper keeps callers from casting back to the pool to change its
        // settings, and the pool is created with the requested core threads.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(corePoolSize, threadFactory));
    }
}
