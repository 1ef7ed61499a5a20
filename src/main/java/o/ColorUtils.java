/*
 * Static forwarders for colour compositing: both methods pass their arguments unchanged to the
 * same-named androidx ColorUtils method and return its result.
 */
package o;

/**
 * Colour compositing, as androidx.core.graphics.ColorUtils does it.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
