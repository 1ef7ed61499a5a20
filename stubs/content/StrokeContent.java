package content;

import drawable.CompositionDrawable;
import layer.Layer;
import shapes.ShapeStroke;

/**
 * Stand-in for the Lottie content that draws a ShapeStroke on a layer; it keeps what it is made from.
 */
public class StrokeContent implements Content {
    public final CompositionDrawable drawable;
    public final Layer layer;
    public final ShapeStroke model;

    public StrokeContent(CompositionDrawable drawable, Layer layer, ShapeStroke model) {
        this.drawable = drawable;
        this.layer = layer;
        this.model = model;
    }
}
