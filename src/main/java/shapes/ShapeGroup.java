/*
 * Describes a named group of child shape models and turns it into a ContentGroup for a given
 * drawable and layer, handing over the group itself. The child list is stored as given and
 * returned by getShapes without copying, so later changes to the caller's list show through.
 */
package shapes;

import java.util.Arrays;
import java.util.List;

import content.Content;
import content.ContentGroup;
import diagnostics.DebugLog;
import drawable.CompositionDrawable;
import layer.Layer;

public class ShapeGroup implements ShapeModel
{
	final public String name;
	final public boolean hidden;
	final public List<ShapeModel> shapes;

	public ShapeGroup(String name, List<ShapeModel> shapes, boolean hidden)
	{
		this.name = name;
		this.shapes = shapes;
		this.hidden = hidden;
	}

	@Override
	public Content toContent(CompositionDrawable drawable, Layer layer)
	{
		if (DebugLog.DEBUG)
		{
			DebugLog.debug("ShapeGroup to ContentGroup, layer = " + layer);
		}
		return new ContentGroup(drawable, layer, this);
	}

	public List<ShapeModel> getShapes()
	{
		return shapes;
	}

	public String getName()
	{
		return name;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	@Override
	public String toString()
	{
		// Each child contributes its own toString, so nested groups print recursively.
		return "ShapeGroup{" + "name='" + name + "' Shapes: " + Arrays.toString(shapes.toArray()) + '}';
	}
}
