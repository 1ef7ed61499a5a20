package content;

import drawable.CompositionDrawable;
import layer.Layer;
import shapes.ShapePath;

/**
 * Stand-in for the Lottie content that draws a ShapePath on a layer; it keeps what it is made from.
 */
public class ShapeContent implements Content {
    public final CompositionDrawable drawable;
    public final Layer layer;
    public final ShapePath model;

    public ShapeContent(CompositionDrawable drawable, Layer layer, ShapePath model) {
        this.drawable = drawable;
        this.layer = layer;
        this.model = model;
    }
}
