/*
 * Scene-graph node. visit first advances its motions and drops the finished ones. It then saves
 * the canvas, applies the position, the scale and, for bitmaps only, the anchor offset, draws
 * itself and recurses into its children before restoring. Subclasses override draw to paint in
 * that local space. Children are kept sorted by z order as they are inserted.
 */
package a5game.motion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * A node: an optional image, placed by its anchor point at its position, scaled about it, with
 * children drawn relative to it in their z order. Its motions advance each time it is visited.
 */
public class XSprite implements XMotionNode
{
	private final Bitmap bitmap;
	
	private float posX;
	private float posY;
	/**
	 * The default of 0.5 centres the bitmap on the position; sprites without a bitmap ignore the
	 * anchor.
	 */
	private float anchorX = 0.5f;
	private float anchorY = 0.5f;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	private int zOrder;
	
	private final ArrayList<XSprite> children = new ArrayList<XSprite>();
	private final ArrayList<XMotion> motions = new ArrayList<XMotion>();
	
	public XSprite()
	{
		this(null);
	}
	
	public XSprite(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}
	
	public void setPos(float x, float y)
	{
		posX = x;
		posY = y;
	}
	
	public void setPosY(float y)
	{
		posY = y;
	}
	
	public float getPosX()
	{
		return posX;
	}
	
	public float getPosY()
	{
		return posY;
	}
	
	public void setAnchorPoint(float x, float y)
	{
		anchorX = x;
		anchorY = y;
	}
	
	public float getScaleX()
	{
		return scaleX;
	}
	
	public float getScaleY()
	{
		return scaleY;
	}
	
	public void setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
	}
	
	public void setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
	}
	
	public void addChild(XSprite child)
	{
		addChild(child, 0);
	}
	
	public void addChild(XSprite child, int zOrder)
	{
		child.zOrder = zOrder;
		int index = children.size();
		// Inserts after any child with an equal z, so equal z draws in add order and a higher z
		// draws later, on top.
		while(index > 0 && children.get(index - 1).zOrder > zOrder)
		{
			index--;
		}
		children.add(index, child);
	}
	
	public void runMotion(XMotion motion)
	{
		// start stamps the clock now, so time spent before the first visit counts toward the
		// motion.
		motion.start(this);
		motions.add(motion);
	}
	
	/** Stops the motions of this node and of its children. */
	public void cleanup()
	{
		motions.clear();
		for(XSprite child : children)
		{
			child.cleanup();
		}
	}
	
	public void visit(Canvas canvas, Paint paint)
	{
		// A motion's delegate may start new motions on this node while it advances.
		for(XMotion motion : motions.toArray(new XMotion[0]))
		{
			motion.advance();
			if(motion.isDone())
			{
				// Removed only after its final step, so the end state is applied in this frame.
				motions.remove(motion);
			}
		}
		
		canvas.save();
		canvas.translate(posX, posY);
		// Scaling comes after the translate, so it happens about the position.
		canvas.scale(scaleX, scaleY);
		if(bitmap != null)
		{
			canvas.translate(-anchorX * bitmap.getWidth(), -anchorY * bitmap.getHeight());
		}
		draw(canvas, paint);
		for(XSprite child : children)
		{
			child.visit(canvas, paint);
		}
		canvas.restore();
	}
	
	protected void draw(Canvas canvas, Paint paint)
	{
		if(bitmap != null)
		{
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}
}
