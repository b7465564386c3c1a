/*
 * Hit-testing and press state for the game's touch UI. XButtonGroup feeds touches in through
 * handleEvent, calls cycle each frame to fire a pending release to the listener, and calls draw to
 * paint the button. The status field is the state those three calls share. The bounding box is
 * posX and posY minus the anchor fraction of width and height, so an anchor of 0.5,0.5 centres the
 * button on its position.
 */
package a5game.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * A touch area, or an image that darkens while pressed, placed by its anchor point (top left by
 * default). A touch down inside presses it, the touch up inside releases it; the next cycle()
 * tells the listener of a release once and makes the button normal again.
 */
public class XButton
{
	public static final byte STATUS_NORMAL   = 0;
	public static final byte STATUS_PRESSED  = 1;
	public static final byte STATUS_RELEASED = 2;
	
	private final Bitmap image;
	private final int width;
	private final int height;
	private float posX;
	private float posY;
	private float anchorX;
	private float anchorY;
	private byte status = STATUS_NORMAL;
	private XActionListener listener;
	
	/**
	 * An image-less touch area; draw paints nothing for it.
	 */
	public XButton(int x, int y, int width, int height)
	{
		this(null, width, height);
		setPos(x, y);
	}
	
	private XButton(Bitmap image, int width, int height)
	{
		this.image = image;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Size comes from the bitmap, and the position stays 0,0 until setPos is called.
	 */
	public static XButton createImgsButton(Bitmap image)
	{
		return new XButton(image, image.getWidth(), image.getHeight());
	}
	
	public void setPos(int x, int y)
	{
		posX = x;
		posY = y;
	}
	
	/**
	 * Fractions of width and height: with anchor 0.5,0.5, a 100x40 button at 200,100 gets left 150
	 * and top 80.
	 */
	public void setAnchorPoint(float x, float y)
	{
		anchorX = x;
		anchorY = y;
	}
	
	public void setActionListener(XActionListener listener)
	{
		this.listener = listener;
	}
	
	public void setStatus(byte status)
	{
		this.status = status;
	}
	
	private float left()
	{
		return posX - anchorX * width;
	}
	
	private float top()
	{
		return posY - anchorY * height;
	}
	
	/** True when the button took the touch. */
	boolean handleEvent(XMotionEvent e)
	{
		// The box is half-open, so a touch exactly at left plus width counts as outside.
		boolean inside = e.getX() >= left() && e.getX() < left() + width
				&& e.getY() >= top() && e.getY() < top() + height;
		if(e.getAction() == MotionEvent.ACTION_DOWN)
		{
			if(inside)
			{
				status = STATUS_PRESSED;
			}
			return inside;
		}
		// An up counts only if this button saw the matching down; otherwise it returns false so
		// that another button may take it.
		if(e.getAction() == MotionEvent.ACTION_UP && status == STATUS_PRESSED)
		{
			// Lifting the finger outside the box cancels the press without firing the listener.
			status = inside ? STATUS_RELEASED : STATUS_NORMAL;
			return inside;
		}
		return false;
	}
	
	void cycle()
	{
		if(status == STATUS_RELEASED)
		{
			status = STATUS_NORMAL;
			if(listener != null)
			{
				listener.actionPerformed(new XActionEvent(this));
			}
		}
	}
	
	void draw(Canvas canvas, Paint paint)
	{
		if(image != null)
		{
			ColorFilter oldFilter = paint.getColorFilter();
			if(status == STATUS_PRESSED)
			{
				// Multiplies each colour channel by 0x99 over 0xFF, about 60 percent, which
				// darkens the image while it is pressed.
				paint.setColorFilter(new LightingColorFilter(0xFF999999, 0));
			}
			canvas.drawBitmap(image, left(), top(), paint);
			// Restores the shared paint's filter so that later draws are unaffected.
			paint.setColorFilter(oldFilter);
		}
	}
}
