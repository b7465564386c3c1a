/*
 * Multi-line text sprite. getLines breaks the text greedily by XFont's estimated width. draw
 * computes the height of the whole block and places each line from it, applying the anchor bits
 * relative to the sprite's origin. Colour and text size are set on the shared paint only for the
 * draw and are restored afterwards.
 */
package a5game.motion;

import a5game.common.XFont;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Text wrapped at its max width (measured with XFont of its font size), lines lineSpace apart,
 * placed at its position by a J2ME anchor: HCENTER 1, VCENTER 2, LEFT 4, TOP 16.
 */
public class XLabel extends XSprite
{
	private static final int HCENTER = 1;
	private static final int VCENTER = 2;
	
	private final String text;
	private final int fontSize;
	private final XFont font;
	private final int anchor;
	private int color = 0xFF000000;
	private int lineSpace;
	private int maxWidth;
	
	public XLabel(String text, int fontSize, int anchor)
	{
		this.text = text;
		this.fontSize = fontSize;
		this.font = new XFont(fontSize);
		this.anchor = anchor;
	}
	
	public void setColor(int color)
	{
		this.color = color;
	}
	
	public void setLineSpace(int lineSpace)
	{
		this.lineSpace = lineSpace;
	}
	
	public void setMaxWidth(int maxWidth)
	{
		this.maxWidth = maxWidth;
	}
	
	/** Breaks before a character that would take a line past maxWidth (no limit while 0). */
	ArrayList<String> getLines()
	{
		ArrayList<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// A single character wider than maxWidth still gets a line of its own, because an
			// empty line never breaks.
			if(maxWidth > 0 && line.length() > 0 && font.stringWidth(line.toString() + c) > maxWidth)
			{
				lines.add(line.toString());
				line.setLength(0);
			}
			line.append(c);
		}
		// Empty text still yields one empty line.
		lines.add(line.toString());
		return lines;
	}
	
	@Override
	protected void draw(Canvas canvas, Paint paint)
	{
		ArrayList<String> lines = getLines();
		// Three lines at size 20 with lineSpace 4 give 3*20 + 2*4 = 68.
		int height = lines.size() * fontSize + (lines.size() - 1) * lineSpace;
		// Any anchor without the VCENTER bit, such as TOP, keeps the block's top at the origin.
		float top = (anchor & VCENTER) != 0 ? -height / 2.0f : 0;
		
		int oldColor = paint.getColor();
		float oldSize = paint.getTextSize();
		paint.setColor(color);
		paint.setTextSize(fontSize);
		for(int i = 0; i < lines.size(); i++)
		{
			String line = lines.get(i);
			// Without the HCENTER bit, as with LEFT, each line starts at x 0.
			float left = (anchor & HCENTER) != 0 ? -font.stringWidth(line) / 2.0f : 0;
			// drawText takes the baseline, so fontSize is added to place the line's top at the
			// start of its slot.
			canvas.drawText(line, left, top + i * (fontSize + lineSpace) + fontSize, paint);
		}
		paint.setColor(oldColor);
		paint.setTextSize(oldSize);
	}
}
