package executor;

import androidx.arch.core.executor.TaskExecutor;

/**
 * Runs tasks on the main thread or on the disk-IO pool (androidx arch-core TaskExecutor).
 */
public abstract class BaseTaskExecutor extends TaskExecutor {
}
