/*
 * Declares the operations a log controller offers: mode access, setup from a config, start, stop,
 * flush, event handling, reset and a running check.
 */
package milatra;

public interface LogController {
    void setMode(int mode);
    void flushLogs();
    void initialize(MilaTraConfig config);
    void start(boolean compressed);
    void stop(boolean clearOther, boolean keepData);
    void handleEvent(String event);
    int getMode();
    void reset();
    boolean isRunning();
}
