/*
 * Stand-in for the OEM framework's android.os.OplusAssertTip, the on-screen assert message of the
 * device: it only keeps whether the message is shown.
 */
package android.os;

public class OplusAssertTip {
    private static final OplusAssertTip INSTANCE = new OplusAssertTip();
    private boolean shown;

    public static OplusAssertTip getInstance() {
        return INSTANCE;
    }

    public void hideAssertMessage() {
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }
}
