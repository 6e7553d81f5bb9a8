package thirdparty.shared.internal.common.util.executor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceFactoriesTest {

    @Test
    public void defaultFactoryRunsTasks() throws Exception {
        ExecutorService service = ExecutorServiceFactories.getFactory()
                .newExecutorService(4, Executors.defaultThreadFactory(), 0);
        assertEquals("done", service.submit(() -> "done").get(5, TimeUnit.SECONDS));
        service.shutdown();
    }
}
