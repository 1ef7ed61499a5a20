package drawable;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableWrapper;

/**
 * Drawable made from a TintConstantState: a new copy of the delegate drawable with the state's tint
 * applied (androidx.core WrappedDrawableApi14).
 */
public class TintDefaults extends DrawableWrapper {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public TintDefaults(TintConstantState state, Resources resources) {
        super(state.delegateState != null ? state.delegateState.newDrawable(resources) : null);
        if (getDrawable() != null) {
            getDrawable().setTintList(state.tintList);
            getDrawable().setTintMode(state.tintMode);
        }
    }
}
