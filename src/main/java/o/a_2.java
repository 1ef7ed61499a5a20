package o;

import androidx.core.graphics.ColorUtils;

/**
 * HSL conversions of androidx.core.graphics.ColorUtils: c is colorToHSL, a is HSLToColor.
 */
public final class a_2 {
    private a_2() {
    }

    public static void c(int color, float[] outHsl) {
        ColorUtils.colorToHSL(color, outHsl);
    }

    public static int a(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }
}
