/*
 * Checks that the default factory of ScheduledExecutorFactories, given two core threads, runs two
 * tasks at the same time.
 */
package thirdparty.shared.internal.common.util.concurrent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutorFactoriesTest {

    /** Two requested core threads run a task that waits for another beside it. */
    @Test
    public void defaultFactoryRunsTasksSideBySide() throws Exception {
        ScheduledExecutorService service = ScheduledExecutorFactories.getFactory()
                .newScheduledExecutorService(2, Executors.defaultThreadFactory(), 0);
        CountDownLatch second = new CountDownLatch(1);
        // The first task blocks on a latch that only the second task releases; with one thread it
        // would wait the full 5 seconds and return "alone".
        Future<String> first = service.submit(() -> second.await(5, TimeUnit.SECONDS) ? "done" : "alone");
        service.submit(second::countDown);
        assertEquals("done", first.get(10, TimeUnit.SECONDS));
        service.shutdown();
    }
}
