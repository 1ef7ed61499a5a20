package drawable;

import android.content.res.Resources;

/**
 * The tinted drawable of API 21 and later (androidx.core WrappedDrawableApi21).
 */
public class TintDrawableApi21 extends TintDefaults {
    public TintDrawableApi21(TintConstantState state, Resources resources) {
        super(state, resources);
    }
}
