/*
 * Lets callers set a view's background drawable and padding, and ask whether a shadow should be
 * drawn.
 */
package app.shadow;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ShadowView {
    void setBackgroundDrawable(@Nullable Drawable background);

    void setPadding(int left, int top, int right, int bottom);

    boolean shouldDrawShadow();

}
