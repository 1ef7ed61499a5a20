package app.util;

/**
 * Colour helpers (androidx.core.graphics.ColorUtils).
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour with its alpha channel replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
