package shapes;

import content.Content;
import drawable.CompositionDrawable;
import layer.Layer;

/**
 * A shape of the Lottie model that turns into drawable content for a layer.
 */
public interface ShapeModel {
    Content toContent(CompositionDrawable drawable, Layer layer);
}
