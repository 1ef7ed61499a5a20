package executor;

import androidx.arch.core.executor.DefaultTaskExecutor;

/**
 * The default executor: a main-thread handler and a disk-IO pool (androidx arch-core DefaultTaskExecutor).
 */
public class StandardTaskExecutor extends BaseTaskExecutor {
    private final DefaultTaskExecutor delegate = new DefaultTaskExecutor();

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }
}
