/*
 * Describes a named path shape with an index and animatable shape data. toContent turns it into a
 * new ShapeContent for a drawable and layer, passing this model along.
 */
package shapes;

import animatable.ShapeValue;
import content.Content;
import content.ShapeContent;
import diagnostics.DebugLog;
import drawable.CompositionDrawable;
import layer.Layer;

public class ShapePath implements ShapeModel
{
	final public String name;
	/**
	 * Has no getter; it appears in toString.
	 */
	final public int index;
	final public ShapeValue shapeData;
	final public boolean hidden;

	public ShapePath(String name, int index, ShapeValue shapeData, boolean hidden)
	{
		this.name = name;
		this.index = index;
		this.shapeData = shapeData;
		this.hidden = hidden;
	}

	@Override
	public Content toContent(CompositionDrawable drawable, Layer layer)
	{
		if (DebugLog.DEBUG)
		{
			DebugLog.debug("ShapePath to ShapeContent, layer = " + layer);
		}
		return new ShapeContent(drawable, layer, this);
	}

	public String getName()
	{
		return name;
	}

	public ShapeValue getShapeData()
	{
		return shapeData;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	@Override
	public String toString()
	{
		return "ShapePath{" + "name=" + name + ", index=" + index + '}';
	}
}
