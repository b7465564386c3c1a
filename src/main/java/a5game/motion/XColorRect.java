/*
 * Sprite that fills a width-by-height rectangle from its local origin, fading by scaling the
 * colour's own alpha.
 */
package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangle of one colour, whose alpha is scaled by setAlpha (0 to 1).
 */
public class XColorRect extends XSprite
{
	private final int width;
	private final int height;
	private final int argb;
	private float alpha = 1.0f;
	
	public XColorRect(int x, int y, int width, int height, int argb)
	{
		setPos(x, y);
		this.width = width;
		this.height = height;
		this.argb = argb;
	}
	
	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}
	
	@Override
	protected void draw(Canvas canvas, Paint paint)
	{
		int oldColor = paint.getColor();
		// Only the alpha byte is scaled: an alpha of 0xFF with setAlpha(0.5) gives round(127.5) =
		// 128, and the RGB part is kept as it is.
		paint.setColor((Math.round((argb >>> 24) * alpha) << 24) | (argb & 0xFFFFFF));
		canvas.drawRect(0, 0, width, height, paint);
		// Restores the shared paint's colour for later draws.
		paint.setColor(oldColor);
	}
}
