/*
 * Sets the elevation and translation Z of view x as its state changes, for a floating action
 * button whose FloatingActionButton and ShadowView go to superclass a_2. On API 21, C writes both
 * values directly from x's flags. On other versions D installs a StateListAnimator of per-state
 * animators instead. D, like A, may then call b0, gated by V, which mirrors the padding branches
 * in r.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ripple.RippleColors;
import app.shadow.ShadowView;

import java.util.ArrayList;
import java.util.List;

public class ElevatedFab extends com.google.android.material.floatingactionbutton.a_2 {
    public ElevatedFab(FloatingActionButton fab, ShadowView shadowView) {
        super(fab, shadowView);
    }

    @Override
    public void A() {
        b0();
    }

    @Override
    public void Z() {
    }

    @Override
    public void y() {
    }

    /**
     * Pressed beats focused or hovered, so a button that is both pressed and focused gets
     * translation Z i, not h. When disabled, elevation and translation Z are both 0 whatever the
     * other flags.
     */
    @Override
    public void C(int[] states) {
        // API 21 applies elevation directly from the current view state
        if (Build.VERSION.SDK_INT == 21) {
            if (x.isEnabled()) {
                x.setElevation(g);
                if (x.isPressed()) {
                    x.setTranslationZ(i);
                } else if (x.isFocused() || x.isHovered()) {
                    x.setTranslationZ(h);
                } else {
                    x.setTranslationZ(0.0f);
                }
            } else {
                x.setElevation(0.0f);
                x.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public void D(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == 21) {
            x.refreshDrawableState();
        } else {
            // StateListAnimator plays the animator of the first matching state set. F is added
            // first with the pressed value, so it takes precedence over G, H and I, which share
            // the hovered/focused value.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(F, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(G, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(H, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(I, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            // J's animators play in sequence: elevation jumps in 0 ms. On API 22 to 24,
            // translation Z then holds its current value for 100 ms before dropping to 0 over 100
            // ms, 200 ms in all; elsewhere only the 100 ms drop runs.
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(x, "elevation", elevation).setDuration(0L));
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(x, View.TRANSLATION_Z, x.getTranslationZ()).setDuration(100L));
            }
            animators.add(ObjectAnimator.ofFloat(x, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            set.setInterpolator(E);
            stateListAnimator.addState(J, set);
            stateListAnimator.addState(K, createElevationAnimator(0.0f, 0.0f));
            x.setStateListAnimator(stateListAnimator);
        }
        if (V()) {
            b0();
        }
    }

    @Override
    public void R(ColorStateList color) {
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(RippleColors.toRippleColor(color));
        } else {
            super.R(color);
        }
    }

    @Override
    public boolean I() {
        return false;
    }

    /**
     * Both animators start together; elevation uses 0 ms so it jumps, while translation Z eases
     * over 100 ms with E. For example (6, 8) snaps elevation to 6 and moves translation Z to 8.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(x, "elevation", elevation).setDuration(0L))
                .with(ObjectAnimator.ofFloat(x, View.TRANSLATION_Z, translationZ).setDuration(100L));
        set.setInterpolator(E);
        return set;
    }

    @Override
    public float m() {
        return x.getElevation();
    }

    @Override
    public void r(Rect rect) {
        if (y.isCompatPaddingEnabled()) {
            super.r(rect);
        } else if (!X()) {
            // Each side gets half the gap between j and x's size dimension, e.g. j 56 and size 40
            // give 8 per side; integer division drops an odd pixel.
            int padding = (j - x.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    /**
     * True in exactly the branches of r that do not report all-zero padding.
     */
    @Override
    public boolean V() {
        return y.isCompatPaddingEnabled() || !X();
    }
}
