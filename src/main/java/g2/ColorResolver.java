/*
 * Static forwarders to Material Components theme lookups; the View overload takes its context from
 * the view.
 */
package g2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme attribute lookups of Material Components (MaterialAttributes, MaterialColors).
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    /**
     * MaterialAttributes.resolve gives null when the theme lacks the attribute.
     */
    public static TypedValue resolve(Context context, int attrId) {
        return MaterialAttributes.resolve(context, attrId);
    }

    /**
     * MaterialColors.getColor throws when the attribute is missing, and errorMessageComponent
     * names the caller in that message.
     */
    public static int resolveOrThrow(Context context, int attrId, String errorMessageComponent) {
        return MaterialColors.getColor(context, attrId, errorMessageComponent);
    }

    public static int resolveOrThrow(View view, int attrId) {
        return MaterialColors.getColor(view, attrId);
    }
}
