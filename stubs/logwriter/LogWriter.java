/*
 * Stand-in for the OEM logger SDK's log writer (outside code): where a logger hands a line to be
 * written to its file.
 */
package logwriter;

public interface LogWriter {
    void write(String tag, String msg, byte level, int logType);
}
