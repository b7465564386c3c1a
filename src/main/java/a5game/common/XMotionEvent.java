/*
 * Immutable touch snapshot handed to XButtonGroup and XButton.handleEvent; it holds only the
 * action and the coordinates, with no pointer id or time.
 */
package a5game.common;

/**
 * A touch in the game view's coordinates; its action is MotionEvent's (ACTION_DOWN, ACTION_UP).
 */
public class XMotionEvent
{
	private final int action;
	private final float x;
	private final float y;
	
	public XMotionEvent(int action, float x, float y)
	{
		this.action = action;
		this.x = x;
		this.y = y;
	}
	
	public int getAction()
	{
		return action;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
}
