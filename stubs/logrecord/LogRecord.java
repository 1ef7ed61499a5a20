/*
 * Stand-in for the OEM logger SDK's log record (outside code): one line with its tag, level and
 * the thread it came from.
 */
package logrecord;

public class LogRecord {
    public final String tag;
    public final String msg;
    public final byte level;
    public final String threadName;
    public final String extra;

    public LogRecord(String tag, String msg, byte level, String threadName, String extra) {
        this.tag = tag;
        this.msg = msg;
        this.level = level;
        this.threadName = threadName;
        this.extra = extra;
    }
}
