/*
 * Declares an interface for building an executor service from an int, a thread factory and another
 * int.
 */
package thirdparty.shared.internal.common.util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorServiceFactory {
    ExecutorService newExecutorService(int i, ThreadFactory threadFactory, int i2);
}
