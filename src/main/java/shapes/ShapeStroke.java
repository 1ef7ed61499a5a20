/*
 * Describes a stroke: animatable width, color, opacity and dash offset, a dash pattern list, cap
 * and join styles, a fixed miter limit and a hidden flag. toContent hands this model to a new
 * StrokeContent, and the nested enums translate the cap and join styles into Android Paint
 * constants.
 */
package shapes;

import android.graphics.Paint;

import java.util.List;

import animatable.ColorValue;
import animatable.NumberValue;
import animatable.OpacityValue;
import content.Content;
import content.StrokeContent;
import diagnostics.DebugLog;
import drawable.CompositionDrawable;
import layer.Layer;

public class ShapeStroke implements ShapeModel
{

	final public LineCap capType;
	final public ColorValue color;
	final public NumberValue width;
	final public LineJoin joinType;
	/**
	 * Stored as given, without copying, and returned by getDashPattern.
	 */
	final public List<NumberValue> lineDashPattern;
	/**
	 * A plain float, unlike the animatable width and dash offset.
	 */
	final public float miterLimit;
	final public String name;
	final public OpacityValue opacity;
	final public NumberValue dashOffset;
	final public boolean hidden;

	public ShapeStroke(String name, NumberValue width, List<NumberValue> dashPattern, ColorValue color, OpacityValue opacity, NumberValue dashOffset, LineCap capType, LineJoin joinType, float miterLimit, boolean hidden)
	{
		this.name = name;
		this.width = width;
		this.lineDashPattern = dashPattern;
		this.color = color;
		this.opacity = opacity;
		this.dashOffset = dashOffset;
		this.capType = capType;
		this.joinType = joinType;
		this.miterLimit = miterLimit;
		this.hidden = hidden;
	}

	@Override
	public Content toContent(CompositionDrawable drawable, Layer layer)
	{
		if (DebugLog.DEBUG)
		{
			DebugLog.debug("ShapeStroke to StrokeContent, layer = " + layer);
		}
		return new StrokeContent(drawable, layer, this);
	}

	public LineCap getLineCap()
	{
		return capType;
	}

	public ColorValue getColor()
	{
		return color;
	}

	public NumberValue getWidth()
	{
		return width;
	}

	public LineJoin getLineJoin()
	{
		return joinType;
	}

	public List<NumberValue> getDashPattern()
	{
		return lineDashPattern;
	}

	public float getMiterLimit()
	{
		return miterLimit;
	}

	public String getName()
	{
		return name;
	}

	public OpacityValue getOpacity()
	{
		return opacity;
	}

	public NumberValue getDashOffset()
	{
		return dashOffset;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public enum LineCap
	{
		BUTT, ROUND, UNKNOWN;

		/**
		 * BUTT and ROUND map to their Paint namesakes; UNKNOWN and the default branch fall back to
		 * SQUARE.
		 */
		public Paint.Cap toPaintCap()
		{
			switch (this)
			{
				case BUTT:
					return Paint.Cap.BUTT;
				case ROUND:
					return Paint.Cap.ROUND;
				case UNKNOWN:
				default:
					return Paint.Cap.SQUARE;
			}
		}
	}

	public enum LineJoin
	{
		MITER, ROUND, BEVEL;

		/**
		 * Each of the three constants returns inside the switch, so the final null is reached only
		 * by a constant that has no case.
		 */
		public Paint.Join toPaintJoin()
		{
			switch (this)
			{
				case BEVEL:
					return Paint.Join.BEVEL;
				case MITER:
					return Paint.Join.MITER;
				case ROUND:
					return Paint.Join.ROUND;
			}
			return null;
		}
	}
}
