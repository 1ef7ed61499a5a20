package content;

import drawable.CompositionDrawable;
import layer.Layer;
import shapes.ShapeGroup;

/**
 * Stand-in for the Lottie content that draws a ShapeGroup on a layer; it keeps what it is made from.
 */
public class ContentGroup implements Content {
    public final CompositionDrawable drawable;
    public final Layer layer;
    public final ShapeGroup model;

    public ContentGroup(CompositionDrawable drawable, Layer layer, ShapeGroup model) {
        this.drawable = drawable;
        this.layer = layer;
        this.model = model;
    }
}
