/*
 * Gives the whole process one lazily created scheduled pool with a single worker thread, plus a
 * separate looper-backed Handler. execute, schedule, getTaskExecutor and getExecutor all reach
 * that same pool through getInstance. Work from every caller therefore runs one task at a time on
 * that one thread. The Handler's thread is independent of the pool and starts on the first
 * getHandler call.
 */
package system.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance to threads that skip the lock.
     */
    public static volatile BackgroundExecutor sInstance;
    private static Handler sHandler;

    /**
     * A core size of 1 means a single worker thread, so a long task delays everything queued or
     * scheduled behind it.
     */
    public ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public static BackgroundExecutor getInstance() {
        if (sInstance == null) {
            synchronized (BackgroundExecutor.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new BackgroundExecutor();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void schedule(Runnable runnable, long delayMillis) {
        executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** A handler on one background looper thread, for delayed work that posts. */
    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("BackgroundExecutor");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public static ExecutorService getTaskExecutor() {
        return getInstance().executor;
    }

    public static Executor getExecutor() {
        return getInstance().executor;
    }
}
