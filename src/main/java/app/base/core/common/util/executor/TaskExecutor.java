package app.base.core.common.util.executor;

import java.util.concurrent.Executor;

/**
 * Defines a generic task executor.
 */
public interface TaskExecutor extends Executor {
}
