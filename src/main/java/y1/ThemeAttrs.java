/*
 * Resolves theme attributes to ints and blends colors: the view variants use the view's context,
 * and the blend helpers scale the top color's alpha before compositing it over the base.
 */
package y1;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import g2.ColorResolver;
import o.ColorUtils;

public class ThemeAttrs {
    /**
     * Returns the resolved value's data field, or defaultValue when ColorResolver hands back null.
     */
    public static int resolveAttr(Context context, int attrId, int defaultValue) {
        TypedValue typedValue = ColorResolver.resolve(context, attrId);
        if (typedValue != null) {
            return typedValue.data;
        } else {
            return defaultValue;
        }
    }

    public static int resolveColorRes(Context context, int attrId, String resourceName) {
        return ColorResolver.resolveOrThrow(context, attrId, resourceName);
    }

    public static int resolveViewColor(View view, int attrId) {
        return ColorResolver.resolveOrThrow(view, attrId);
    }

    public static int resolveViewAttr(View view, int attrId, int defaultValue) {
        Context context = view.getContext();
        return resolveAttr(context, attrId, defaultValue);
    }

    // Composites the second color over the first one
    public static int blendColors(int first, int second) {
        return ColorUtils.compositeColors(second, first);
    }

    /**
     * Scales only the second color's alpha and rounds to the nearest int: alpha 200 with ratio 0.5
     * becomes 100, and that color is then composited over first.
     */
    public static int blendWithAlpha(int first, int second, float ratio) {
        int alpha = Math.round(Color.alpha(second) * ratio);
        return blendColors(first, ColorUtils.setAlphaComponent(second, alpha));
    }

    /**
     * Both attributes go through the throwing lookup, so neither can fall back to a default.
     */
    public static int blendViewColors(View view, int firstAttr, int secondAttr, float ratio) {
        int first = resolveViewColor(view, firstAttr);
        int second = resolveViewColor(view, secondAttr);
        return blendWithAlpha(first, second, ratio);
    }
}
