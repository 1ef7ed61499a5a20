/*
 * Records uncaught exceptions through a LogSink, then hands them to the default handler that was
 * in place before. install must run first to save that handler and register this one.
 * uncaughtException writes the stack trace as a LogRecord and then chains on to the saved handler.
 */
package app.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import logrecord.LogRecord;
import reporting.LogSink;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public LogSink reporter;
    public Thread.UncaughtExceptionHandler defaultHandler;


    public CrashHandler(LogSink reporter) {
        this.reporter = reporter;
    }


    /**
     * install CrashHandler
     */
    public final void install(Context pContext) {
        // Read before the swap below, because reading it afterwards would return this handler and
        // chaining would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // With no sink, the crash is neither recorded nor passed on to the saved handler.
        if (null == reporter) {
            return;
        }
        String stackTrace;
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        stackTrace = stringWriter.toString();
        LogRecord logR = new LogRecord("crash_info", stackTrace, (byte) 5,
                thread.getName(), null);
        reporter.write(logR);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }

    }
}
