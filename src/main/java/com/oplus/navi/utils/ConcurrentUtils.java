/*
 * Thread helpers: a fixed-size pool whose threads each set their own priority before running work,
 * and a test for the main looper's thread.
 */
package com.oplus.navi.utils;

import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ConcurrentUtils {

    /**
     * Threads are named "<name>-<n>" and run at the given Process thread priority.
     */
    public static ExecutorService newFixedThreadPool(int threads, String name, int priority) {
        // One counter per pool, read by its factory, so a pool named "io" makes io-1, io-2 and so
        // on.
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> new Thread(() -> {
            // Called inside the new thread because setThreadPriority without a tid changes the
            // calling thread, not the factory's.
            Process.setThreadPriority(priority);
            runnable.run();
        }, name + "-" + count.incrementAndGet());
        return Executors.newFixedThreadPool(threads, factory);
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null here, so it reads as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
