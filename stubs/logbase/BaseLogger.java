/*
 * Stand-in for the OEM logger SDK's base logger (outside code): the levels a logger checks before
 * it writes a line to the console or to a file, and the log type it writes under.
 */
package logbase;

public abstract class BaseLogger {
    /** Lines at or above this level go to the file; -1 turns file output off. */
    public byte fileLogLevel = -1;
    public byte consoleLogLevel = 1;
    public int logType;

    public abstract void checkAndLog(String tag, String msg, boolean writeFile, byte level);

    public byte getFileLogLevel() {
        return fileLogLevel;
    }

    public byte getConsoleLogLevel() {
        return consoleLogLevel;
    }

    public int getLogType() {
        return logType;
    }
}
