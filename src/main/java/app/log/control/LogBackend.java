/*
 * Operations a log backend offers: start, stop, give up, report running, and transfer logs with a
 * callback.
 */
package app.log.control;

public interface LogBackend {
    void giveUp();

    boolean isRunning();

    void start();

    void stop();

    void transferLog(String str, LogCallback logCallback);
}
