/*
 * Helpers for ripple colours and states. validateColorStateList turns a null list into a
 * transparent one. Only on API 22 through 27, it also warns when the default colour is fully
 * transparent while the enabled-and-pressed colour is not. hasEnabledAndFocusableState tests a
 * state array, and IS_LOLLIPOP is true on API 21 and above.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public class RippleUtils {

    public static final boolean IS_LOLLIPOP;
    public static final int[] ENABLED_PRESSED_STATES;

    public static final String TAG = RippleUtils.class.getSimpleName();

    static {
        boolean lollipop = Build.VERSION.SDK_INT >= 21;
        IS_LOLLIPOP = lollipop;
        ENABLED_PRESSED_STATES = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    }

    public static ColorStateList validateColorStateList(ColorStateList colorStateList) {
        if (colorStateList == null) {
            // Null becomes a list holding colour 0, whose alpha is 0.
            return ColorStateList.valueOf(0);
        }
        if (Build.VERSION.SDK_INT < 22 || Build.VERSION.SDK_INT > 27) {
            return colorStateList;
        }
        // This check only logs; the list is returned unchanged in every branch.
        if (Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    public static boolean hasEnabledAndFocusableState(int[] states) {
        boolean result;
        boolean hasEnabled = false;
        boolean hasInteraction = false;
        for (int state : states) {
            // state_enabled
            if (state == 16842910) {
                hasEnabled = true;
            // state_focused, state_pressed, state_hovered
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                hasInteraction = true;
            }
        }
        // True only when both kinds are present. For example, {enabled, pressed} gives true, while
        // {pressed} or {enabled} alone gives false. Order in the array does not matter, and an
        // empty array gives false.
        result = (!hasEnabled || !hasInteraction) ? false : true;
        return result;
    }
}
