/*
 * Declares an interface for building a scheduled executor service from an int, a thread factory
 * and a second int.
 */
package thirdparty.shared.internal.common.util.concurrent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ScheduledExecutorFactory {
    ScheduledExecutorService newScheduledExecutorService(int i, ThreadFactory threadFactory, int i2);
}
