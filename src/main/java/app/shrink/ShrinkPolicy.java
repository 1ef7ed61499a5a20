/*
 * Checks whether a policy code is 1, the only one Shrinker accepts.
 */
package app.shrink;

public class ShrinkPolicy {

    public static boolean isPolicyOne(int policy) {
        return policy == 1;
    }
}
