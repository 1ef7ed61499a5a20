package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.util.ColorUtils;

/**
 * Capable of painting a custom shadow
 */
public class ShadowPainter {
    /**
     * Alphas run 0–255. 68 is about 27% opacity, 20 about 8%, and 0 is fully transparent.
     */
    private static final int COLOR_SHADOW_DARK_ALPHA = 68;
    private static final int COLOR_SHADOW_MEDIUM_ALPHA = 20;
    private static final int COLOR_SHADOW_LIGHT_ALPHA = 0;
    /**
     * These arrays are static, so all instances share them. They are overwritten before each
     * gradient is built.
     */
    public static final int[] linearColors = new int[3];
    public static final float[] linearStops = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] radialColors = new int[4];
    /**
     * Stops 1 and 2 are recomputed for every corner in drawCorner.
     */
    public static final float[] radialStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public final Path path = new Path();
    public final Paint fillPaint = new Paint();
    public Paint borderPaint = new Paint();
    public final Paint radialPaint;
    public final Paint linearPaint;
    @ColorInt
    public int darkColor;
    @ColorInt
    public int mediumColor;
    @ColorInt
    public int lightColor;

    /**
     * Constructor.
     */
    public ShadowPainter() {
        this(Color.BLACK);
    }

    /**
     * Constructor.
     *
     * @param shadowColor The base color to use for the shadow.
     */
    public ShadowPainter(@ColorInt int shadowColor) {
        // setColor only touches fillPaint, which is already initialised as a field. radialPaint
        // and linearPaint do not exist yet at this point.
        setColor(shadowColor);
        borderPaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        // linearPaint copies radialPaint's dither flag and fill style.
        linearPaint = new Paint(radialPaint);
    }

    /**
     * Draw the corner of the shadow.
     *
     * @param canvas     The canvas to draw on.
     * @param matrix     A matrix concatenated to the canvas before drawing.
     * @param ovalBounds The bounds of the rounded rectangle that will define the curvature of the corner.
     * @param radius     The width of the shadow around the corner.
     * @param start      Start angle.
     * @param sweep      How far to sweep.
     */
    public void drawCorner(@NonNull Canvas canvas, @NonNull Matrix matrix, @NonNull RectF ovalBounds, int radius, float start, float sweep) {
        // A negative sweep marks an inner corner, where dark sits at the outer rim. An outer
        // corner has dark next to the oval and fades outward.
        final boolean inner = sweep < 0;

        if (inner) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = lightColor;
            radialColors[2] = mediumColor;
            radialColors[3] = darkColor;
        } else {
            // clip around the inner boundary
            path.rewind();
            path.moveTo(ovalBounds.centerX(), ovalBounds.centerY());
            path.arcTo(ovalBounds, start, sweep);
            path.close();

            // This grows the caller's ovalBounds by radius on each side, so a 20-wide oval becomes
            // 40 wide.
            ovalBounds.inset(-radius, -radius);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = darkColor;
            radialColors[2] = mediumColor;
            radialColors[3] = lightColor;
        }

        float offset = ovalBounds.width() / 2;
        // Example for an outer corner: an oval 20 wide with radius 10 grows to width 40, so offset
        // = 20, stop1 = 1 - 10/20 = 0.5 and stop2 = 0.75.
        float radiusStop = 1 - (radius / offset);
        radialStops[1] = radiusStop;
        radialStops[2] = radiusStop + (1 - radiusStop) / 2;

        radialPaint.setShader(new RadialGradient(ovalBounds.centerX(), ovalBounds.centerY(), ovalBounds.width() / 2,
                radialColors, radialStops, Shader.TileMode.CLAMP));

        // save and restore keep the matrix and clip from leaking into later drawing.
        canvas.save();
        canvas.concat(matrix);

        if (!inner) {
            // The DIFFERENCE clip removes the wedge inside the original oval, so the shadow only
            // shows outside it.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, borderPaint);
        }

        canvas.drawArc(ovalBounds, start, sweep, true, radialPaint);

        canvas.restore();
    }

    /**
     * Draw an edge of the shadow.
     *
     * @param canvas     The canvas to draw on.
     * @param matrix     A matrix concatenated to the canvas before drawing.
     * @param bounds     The bounds of the rectangle.
     * @param edgeOffset Distance the bounds are extended and shifted upwards by.
     */
    public void drawEdge(@NonNull Canvas canvas, @NonNull Matrix matrix, @NonNull RectF bounds, int edgeOffset) {
        // The net effect moves the top up by edgeOffset and leaves the bottom unchanged. For
        // example, top 10, bottom 20, offset 4 gives top 6, bottom 20. The caller's bounds are
        // modified.
        bounds.bottom += edgeOffset;
        bounds.offset(0, -edgeOffset);

        linearColors[0] = lightColor;
        linearColors[1] = mediumColor;
        linearColors[2] = darkColor;

        // The gradient is vertical: light at the top, dark at the bottom.
        linearPaint.setShader(new LinearGradient(bounds.left, bounds.top,
                bounds.left, bounds.bottom, linearColors, linearStops,
                Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, linearPaint);

        canvas.restore();
    }

    @NonNull
    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * One base color yields three tones that differ only in the alpha passed to withAlpha.
     * fillPaint uses the darkest tone.
     */
    public void setColor(@ColorInt int color) {
        darkColor = ColorUtils.withAlpha(color, COLOR_SHADOW_DARK_ALPHA);
        mediumColor = ColorUtils.withAlpha(color, COLOR_SHADOW_MEDIUM_ALPHA);
        lightColor = ColorUtils.withAlpha(color, COLOR_SHADOW_LIGHT_ALPHA);

        fillPaint.setColor(darkColor);
    }
}
