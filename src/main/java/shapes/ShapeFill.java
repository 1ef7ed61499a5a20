/*
 * Holds the fixed settings of a shape fill: its color, opacity, fill rule, enabled flag and hidden
 * flag. toContent turns it into drawable content by building a new FillContent for the given
 * drawable and layer and passing this model itself. DebugLog.DEBUG gates only a log line.
 */
package shapes;

import android.graphics.Path;

import animatable.ColorValue;
import animatable.OpacityValue;
import content.Content;
import content.FillContent;
import diagnostics.DebugLog;
import drawable.CompositionDrawable;
import layer.Layer;

public class ShapeFill implements ShapeModel
{
	final public String name;
	/**
	 * No getter exposes it; it is read through the public field and toString.
	 */
	final public boolean fillEnabled;
	/**
	 * The Android rule that decides which regions of a path count as inside.
	 */
	final public Path.FillType fillType;
	final public ColorValue color;
	final public OpacityValue opacity;
	final public boolean hidden;

	public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, ColorValue color, OpacityValue opacity, boolean hidden)
	{
		this.name = name;
		this.fillEnabled = fillEnabled;
		this.fillType = fillType;
		this.color = color;
		this.opacity = opacity;
		this.hidden = hidden;
	}

	@Override
	public Content toContent(CompositionDrawable drawable, Layer layer)
	{
		if (DebugLog.DEBUG)
		{
			DebugLog.debug("ShapeFill to FillContent, layer = " + layer);
		}
		// Each call creates a new FillContent; nothing is cached on the model.
		return new FillContent(drawable, layer, this);
	}

	public ColorValue getColor()
	{
		return color;
	}

	public Path.FillType getFillType()
	{
		return fillType;
	}

	public String getName()
	{
		return name;
	}

	public OpacityValue getOpacity()
	{
		return opacity;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	@Override
	public String toString()
	{
		return "ShapeFill{" + "color=, fillEnabled=" + fillEnabled + '}';
	}
}
