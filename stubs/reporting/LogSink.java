/*
 * Stand-in for the OEM logger SDK's reporter (outside code): takes log records to write out.
 */
package reporting;

import logrecord.LogRecord;

public interface LogSink {
    void write(LogRecord record);
}
