/*
 * Static forwarder: obtainAttributes passes its arguments unchanged to
 * ThemeEnforcement.obtainStyledAttributes, which checks the context's theme before returning the
 * TypedArray, and the caller must recycle that array.
 */
package styles;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * Reads styled attributes after Material's theme checks (ThemeEnforcement).
 */
public final class StyledAttributeReader {
    private StyledAttributeReader() {
    }

    public static TypedArray obtainAttributes(Context context, AttributeSet set, int[] attrs,
                                              int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }
}
