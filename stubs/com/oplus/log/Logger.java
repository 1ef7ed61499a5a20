/*
 * Stand-in for the OEM logger SDK's Logger (outside code): a builder that names the log folder, the
 * console level and the days a file is kept, and a simple log that appends "time level/tag: msg"
 * lines to one file a day in that folder.
 */
package com.oplus.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
    private final File dir;
    private final int consoleLevel;
    private Writer writer;
    private String day;

    private Logger(Builder builder) {
        dir = new File(builder.path);
        consoleLevel = builder.consoleLevel;
        File[] old = dir.listFiles();
        long oldest = System.currentTimeMillis() - builder.expireDays * 86400000L;
        if (old != null) {
            for (File f : old) {
                if (f.lastModified() < oldest) {
                    f.delete();
                }
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public synchronized void flush(boolean sync) {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException ignored) {
        }
    }

    public ISimpleLog getSimpleLog() {
        return new ISimpleLog() {
            public void v(String tag, String msg) { write(Log.VERBOSE, "V", tag, msg); }
            public void d(String tag, String msg) { write(Log.DEBUG, "D", tag, msg); }
            public void i(String tag, String msg) { write(Log.INFO, "I", tag, msg); }
            public void w(String tag, String msg) { write(Log.WARN, "W", tag, msg); }
            public void e(String tag, String msg) { write(Log.ERROR, "E", tag, msg); }
        };
    }

    private synchronized void write(int priority, String level, String tag, String msg) {
        if (consoleLevel >= 0 && priority >= consoleLevel) {
            Log.println(priority, tag, String.valueOf(msg));
        }
        Date now = new Date();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            if (writer == null || !today.equals(day)) {
                if (writer != null) {
                    writer.close();
                }
                dir.mkdirs();
                writer = new FileWriter(new File(dir, today + ".log"), true);
                day = today;
            }
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
                    + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            writer = null;
        }
    }

    public static class Builder {
        private String path;
        private int consoleLevel;
        private int expireDays;

        public Builder logFilePath(String path) {
            this.path = path;
            return this;
        }

        public Builder consoleLogLevel(int level) {
            this.consoleLevel = level;
            return this;
        }

        public Builder fileExpireDays(int days) {
            this.expireDays = days;
            return this;
        }

        public Logger create(Context context) {
            return new Logger(this);
        }
    }
}
