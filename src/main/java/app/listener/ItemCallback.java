/*
 * Declares three callbacks: a value-change notice, an index computed from two positions, and a
 * reset.
 */
package app.listener;

public interface ItemCallback {
    void onChanged(int value);

    int computeIndex(int fromPos, int toPos);

    void onReset();

}
