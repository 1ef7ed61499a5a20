/*
 * Routes each log line to a file writer and to the Android console. Each output is gated by its
 * own minimum level from the base logger, where -1 turns that output off, and empty tags or
 * messages are dropped before either check.
 */
package logging;

import android.text.TextUtils;
import android.util.Log;

import logbase.BaseLogger;
import logwriter.LogWriter;

/**
 * ConsoleFileLogger - 写入控制台和文件的日志实现类
 */
public final class ConsoleFileLogger extends BaseLogger {
    public final LogWriter writer;

    public ConsoleFileLogger(LogWriter writer) {
        this.writer = writer;
    }

    @Override
    public final void checkAndLog(String tag, String msg, boolean writeFile, byte level) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }

        // A level equal to or above the file threshold goes to the writer; with a threshold of 3,
        // for example, levels 3, 4 and 5 are written.
        if (getFileLogLevel() != -1 && level >= getFileLogLevel()) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg) && writer != null) {
                writer.write(tag, msg, level, getLogType());
            }
        }

        // The writeFile flag gates only this console branch; levels 1 to 5 map to verbose through
        // error, and any other level prints nothing.
        if (writeFile && (getConsoleLogLevel() != -1 && level >= getConsoleLogLevel())) {
            switch (level) {
                case 1:
                    Log.v(tag, msg);
                    break;
                case 2:
                    Log.d(tag, msg);
                    break;
                case 3:
                    Log.i(tag, msg);
                    break;
                case 4:
                    Log.w(tag, msg);
                    break;
                case 5:
                    Log.e(tag, msg);
                    break;
            }
        }
    }

}
