/*
 * Parses plugin files on a shared executor and hands the results back through a bounded queue.
 * Each submit schedules one parse, whose outcome (package or thrown error) is wrapped in a
 * ParseResult and put on the queue. Each take removes one result and blocks until one is ready.
 * Results can come back in a different order than the files were submitted.
 */
package com.oplus.navi.parser;

import android.os.Process;

import com.oplus.navi.Navi;
import com.oplus.navi.utils.ConcurrentUtils;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;

public class ParallelParser {

    public static class ParseResult {
        public IPluginParser.IPackage parsedPackage;
        public File scanFile;
        public Throwable throwable;

        @Override
        public String toString() {
            return "ParseResult{" +
                    "parsedPackage=" + parsedPackage +
                    ", scanFile=" + scanFile +
                    ", throwable=" + throwable +
                    '}';
        }
    }

    private final IPluginParser mPackageParser;
    private final BlockingQueue<ParseResult> mQueue;
    /**
     * Name of a worker thread that was interrupted while queuing its result; once set it is never
     * cleared, so every later take fails.
     */
    private volatile String mInterruptedInThread;
    private final ExecutorService mExecutorService;

    /**
     * With 30 slots, workers block in put once the consumer falls 30 results behind.
     */
    private static final int QUEUE_CAPACITY = 30;
    private static final int NAVI_THREAD_COUNT = 4;

    public ParallelParser(IPluginParser parser, ExecutorService executorService) {
        mQueue = new ArrayBlockingQueue<>(QUEUE_CAPACITY);
        mPackageParser = parser;
        mExecutorService = executorService;
    }

    public static ExecutorService makeExecutorService() {
        return ConcurrentUtils.newFixedThreadPool(
                NAVI_THREAD_COUNT,
                "navi-parsing-thread",
                Process.THREAD_PRIORITY_FOREGROUND);
    }

    private IPluginParser.IPackage parsePackage(File file) throws IPluginParser.ParserException {
        return mPackageParser.parsePackage(file);
    }

    public void submit(final File file) {
        // Any Throwable from parsing is captured in the result instead of escaping, so the
        // consumer gets one result per file unless the put itself is interrupted.
        mExecutorService.submit(() -> {
            boolean interrupted = false;
            ParseResult result = new ParseResult();
            try {
                result.scanFile = file;
                result.parsedPackage = parsePackage(file);
            } catch (Throwable e) {
                result.throwable = e;
            }
            try {
                mQueue.put(result);
            } catch (InterruptedException ex) {
                interrupted = true;
            }
            if (interrupted) {
                // Restores the interrupt flag that the interrupted put cleared, and records the
                // thread name so take can report the lost result.
                Thread.currentThread().interrupt();
                mInterruptedInThread = Thread.currentThread().getName();
                Navi.getLogger().g("submit interrupted, currentThread is: "
                        + mInterruptedInThread);
            }
        });
    }

    /**
     * Throws IllegalStateException if a worker was interrupted or this thread is interrupted while
     * waiting; calling it more often than submit blocks until interrupted.
     */
    public ParseResult take() {
        try {
            if (mInterruptedInThread != null) {
                throw new InterruptedException("Interrupted in " + mInterruptedInThread);
            }
            return mQueue.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
