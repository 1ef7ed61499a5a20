/*
 * Stand-in for the OEM framework's android.os.OplusAssertTip, the on-screen assert message of the
 * device: no screen here, so hiding it changes nothing.
 */
package android.os;

public class OplusAssertTip {
    private static final OplusAssertTip INSTANCE = new OplusAssertTip();

    public static OplusAssertTip getInstance() {
        return INSTANCE;
    }

    public void hideAssertMessage() {
    }
}
