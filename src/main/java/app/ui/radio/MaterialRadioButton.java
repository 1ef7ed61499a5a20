/*
 * Radio button that, when useMaterialThemeColors is set by attribute or setter, tints its button
 * with a state list built from the theme's colorControlActivated, colorOnSurface and colorSurface.
 * The constructor wraps the context in a theme overlay and reads the flag. The tint is first
 * applied on attach, and only when no tint is set yet, so an existing tint is kept.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.R;

import y1.ThemeAttrs;

import compat.ButtonTintAccess;

import overlay.ThemeOverlayContext;

import styles.StyledAttributeReader;

public class MaterialRadioButton extends AppCompatRadioButton {
    public static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Row order matters: ColorStateList uses the first row matching the view's state, and row i
     * takes colors[i] in getMaterialThemeColorsTintList.
     */
    public static final int[][] STATE_COLORS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing the overlay-wrapped context to super makes getContext() return it, so attributes
        // are read against the overlay theme.
        super(ThemeOverlayContext.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = StyledAttributeReader.obtainAttributes(themedContext, attrs, R.styleable.MaterialRadioButton, defStyleAttr, DEF_STYLE_RES);
        
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        attributes.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && ButtonTintAccess.getTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean isUsed) {
        useMaterialThemeColors = isUsed;
        if (useMaterialThemeColors) {
            ButtonTintAccess.setTint(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint rather than restoring an earlier one.
            ButtonTintAccess.setTint(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per view and reused on later calls.
        if (tintList == null) {
            int colorControlActivated = ThemeAttrs.resolveViewColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeAttrs.resolveViewColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeAttrs.resolveViewColor(this, R.attr.colorSurface);
            
            int[] colors = new int[STATE_COLORS.length];
            // Checked enabled blends colorControlActivated with factor 1.0; unchecked enabled uses
            // colorOnSurface at 0.54; both disabled rows use colorOnSurface at 0.38.
            colors[0] = ThemeAttrs.blendWithAlpha(colorSurface, colorControlActivated, 1.0F);
            colors[1] = ThemeAttrs.blendWithAlpha(colorSurface, colorOnSurface, 0.54F);
            colors[2] = ThemeAttrs.blendWithAlpha(colorSurface, colorOnSurface, 0.38F);
            colors[3] = ThemeAttrs.blendWithAlpha(colorSurface, colorOnSurface, 0.38F);
            
            tintList = new ColorStateList(STATE_COLORS, colors);
        }
        return tintList;
    }
}
