/*
 * Provides one shared executor whose single worker thread runs screen recording work, created
 * lazily on the first getInstance call.
 */
package app.screenrecord;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * Single-thread executor for screen record tasks.
 * */

public class RecordExecutor {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public volatile static RecordExecutor instance;
    public static int threadCount = 0;
    public ScheduledThreadPoolExecutor executor;

    public RecordExecutor() {
        ThreadFactory threadFactory = (Runnable r) -> newRecordThread(r);

        executor = new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    public static RecordExecutor getInstance() {
        if (instance == null) {
            synchronized (RecordExecutor.class) {
                if (instance == null) {
                    instance = new RecordExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Names threads ScreenRecordExecutor-0, -1 and so on from a plain static counter that is never
     * reset.
     */
    public static Thread newRecordThread(Runnable runnable) {
        Thread t = new Thread(runnable, "ScreenRecordExecutor-" + threadCount);
        threadCount++;
        return t;
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

}
