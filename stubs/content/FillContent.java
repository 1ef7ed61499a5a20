package content;

import drawable.CompositionDrawable;
import layer.Layer;
import shapes.ShapeFill;

/**
 * Stand-in for the Lottie content that draws a ShapeFill on a layer; it keeps what it is made from.
 */
public class FillContent implements Content {
    public final CompositionDrawable drawable;
    public final Layer layer;
    public final ShapeFill model;

    public FillContent(CompositionDrawable drawable, Layer layer, ShapeFill model) {
        this.drawable = drawable;
        this.layer = layer;
        this.model = model;
    }
}
