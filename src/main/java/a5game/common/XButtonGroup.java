/*
 * Ordered collection of XButton that passes each touch, per-frame cycle and draw call on to its
 * buttons in the order they were added.
 */
package a5game.common;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class XButtonGroup
{
	private final Vector<XButton> buttons = new Vector<XButton>();
	
	public void addButton(XButton button)
	{
		buttons.addElement(button);
	}
	
	public void removeAllButton()
	{
		buttons.removeAllElements();
	}
	
	/** True when one of the buttons took the touch. */
	public boolean handleEvent(XMotionEvent e)
	{
		// The first button in add order that takes the touch stops the search, so earlier-added
		// buttons win where buttons overlap.
		for(XButton button : buttons)
		{
			if(button.handleEvent(e))
			{
				return true;
			}
		}
		return false;
	}
	
	public void cycle()
	{
		// A listener may change the buttons.
		for(XButton button : buttons.toArray(new XButton[0]))
		{
			button.cycle();
		}
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		for(XButton button : buttons)
		{
			button.draw(canvas, paint);
		}
	}
}
