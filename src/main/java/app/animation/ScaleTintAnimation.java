/*
 * Runs a uniform scale animation that also retints the background of a weakly held view each
 * frame. applyTransformation reads the view's base color, turns the progress into a factor with
 * scaleFactor, blends the two with blendColor and sets the result as the background tint, which
 * getBackgroundColor then reports.
 */
package app.animation;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;

import o.a_2;

public class ScaleTintAnimation extends ScaleAnimation {
    public final float fromScale;
    public float scale;
    /**
     * Stays Color.TRANSPARENT until a frame finds a base color, so getBackgroundColor reports
     * transparent before then.
     */
    public int tint = Color.TRANSPARENT;
    public WeakReference<View> view;
    public final float toScale;

    public ScaleTintAnimation(float fromScale, float toScale, float pivotX, float pivotY) {
        super(fromScale, toScale, fromScale, toScale, pivotX, pivotY);
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    @Override // android.view.animation.ScaleAnimation, android.view.animation.Animation
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        int color;
        // Without attachView only the scale runs; if the view has been collected, the frame stops
        // after the scale step.
        if (this.view != null) {
            View view = this.view.get();
            if (view == null) {
                return;
            }
            ColorStateList colorStateListClone = view.getBackgroundTintList();
            if (colorStateListClone != null) {
                color = colorStateListClone.getDefaultColor();
            } else {
                Drawable background = view.getBackground();
                if (background instanceof ColorDrawable) {
                    color = ((ColorDrawable) background).getColor();
                } else {
                    // Integer.MIN_VALUE marks a background with neither a tint list nor a
                    // ColorDrawable, and such frames leave scale and tint unchanged.
                    color = Integer.MIN_VALUE;
                }
            }
            if (color != Integer.MIN_VALUE) {
                this.scale = scaleFactor(interpolatedTime);
                this.tint = blendColor(color, this.scale);
                view.getBackground().setTint(this.tint);
            }
        }
    }

    /**
     * Fills a fresh three-float array from color through a_2.c, multiplies its third entry by
     * factor and rebuilds a color through a_2.a. The result keeps that color's alpha, with red,
     * green and blue each capped at 255.
     */
    public final int blendColor(int color, float factor) {
        float[] hsv = new float[3];
        a_2.c(color, hsv);
        hsv[2] = hsv[2] * factor;
        int iColor = a_2.a(hsv);
        int iMin = Math.min(255, Color.red(iColor));
        int iMin2 = Math.min(255, Color.green(iColor));
        int iMin3 = Math.min(255, Color.blue(iColor));
        int iAlpha = Color.alpha(iColor);
        return Color.argb(iAlpha, iMin, iMin2, iMin3);
    }

    public final float scaleFactor(float interpolatedTime) {
        // Shrinking moves the factor from 1.0 down to about 0.8, and growing moves it from 0.8 up
        // to about 1.0; at interpolatedTime 0.5 both give 0.9. Equal scales keep 1.0.
        if (this.fromScale > this.toScale) {
            return (interpolatedTime * -0.19999999f) + 1.0f;
        }
        if (this.fromScale < this.toScale) {
            return (interpolatedTime * 0.19999999f) + 0.8f;
        }
        return 1.0f;
    }

    public void attachView(View view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public int getBackgroundColor() {
        return this.tint;
    }
}
