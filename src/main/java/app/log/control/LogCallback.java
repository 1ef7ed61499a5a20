/*
 * Hooks through which a transfer reports its stages, supplies a token and is polled for give-up.
 */
package app.log.control;

public interface LogCallback {
    long getToken();

    boolean isGiveUp();

    void onFinish(boolean timedOut);

    void onPrepare();

    void onStart();

    void onStopRequest();
}
