/*
 * Stand-in for the OEM media framework's oplus.videologkit.OplusVideoLogkit, the switch of the
 * video codec debug log: it keeps whether the log is on.
 */
package oplus.videologkit;

public class OplusVideoLogkit {
    private static final OplusVideoLogkit INSTANCE = new OplusVideoLogkit();
    private boolean on;

    public static OplusVideoLogkit getInstance() {
        return INSTANCE;
    }

    public void setVideoLogOn() {
        on = true;
    }

    public void setVideoLogOff() {
        on = false;
    }

    public boolean isVideoLogOn() {
        return on;
    }
}
