/*
 * Checks that the default factory of ExecutorServiceFactories, asked for two threads, lets two
 * submitted tasks run concurrently.
 */
package thirdparty.shared.internal.common.util.executor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceFactoriesTest {

    /** Two requested threads run a task that waits for another beside it. */
    @Test
    public void defaultFactoryRunsTasksSideBySide() throws Exception {
        ExecutorService service = ExecutorServiceFactories.getFactory()
                .newExecutorService(2, Executors.defaultThreadFactory(), 0);
        CountDownLatch second = new CountDownLatch(1);
        // Returns "done" only if the countdown task runs while this one waits; the 10-second get
        // outlasts the 5-second await, so a lone thread yields "alone" instead of a timeout.
        Future<String> first = service.submit(() -> second.await(5, TimeUnit.SECONDS) ? "done" : "alone");
        service.submit(second::countDown);
        assertEquals("done", first.get(10, TimeUnit.SECONDS));
        service.shutdown();
    }
}
