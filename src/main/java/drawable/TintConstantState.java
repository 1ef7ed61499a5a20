/*
 * Shared constant state for a tinting drawable: it stores a tint list, tint mode,
 * configuration-change mask and a wrapped delegate state. It builds a new drawable on each
 * request, choosing the drawable class by platform API level.
 */
package drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class TintConstantState extends Drawable.ConstantState {
    public int configChanges;
    public Drawable.ConstantState delegateState;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public boolean hasDelegate() {
        return this.delegateState != null;
    }

    /**
     * A null state gives no tint list and the default tint mode; otherwise every field is copied
     * by reference, so the delegate state is shared with the source.
     */
    public TintConstantState(TintConstantState state) {
        this.tintList = null;
        this.tintMode = TintDefaults.DEFAULT_TINT_MODE;
        if (state != null) {
            this.configChanges = state.configChanges;
            this.delegateState = state.delegateState;
            this.tintList = state.tintList;
            this.tintMode = state.tintMode;
        }
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new TintDrawableApi21(this, resources);
        }

        return new TintDefaults(this, resources);
    }

    @Override
    public int getChangingConfigurations() {
        int changingConfigurations = this.configChanges;
        Drawable.ConstantState state = this.delegateState;
        // ORs this state's own change mask with the delegate's, so a configuration change that
        // affects either one is reported.
        return changingConfigurations | (state != null ? state.getChangingConfigurations() : 0);
    }
}
