/*
 * Static pass-throughs that read and set a compound button's button tint list through
 * CompoundButtonCompat; they keep no state.
 */
package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

/**
 * Button tint of a compound button, through androidx CompoundButtonCompat.
 */
public final class ButtonTintAccess {
    /**
     * Private so that no one outside can make an instance of this holder of static calls.
     */
    private ButtonTintAccess() {
    }

    public static ColorStateList getTint(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }

    public static void setTint(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
