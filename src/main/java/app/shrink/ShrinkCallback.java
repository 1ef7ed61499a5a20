/*
 * Reports a shrink outcome: a ShrinkResult on success, otherwise a message.
 */
package app.shrink;

public interface ShrinkCallback {

    void onShrinkComplete(ShrinkResult result);

    void onShrinkFailed(String message);

}
