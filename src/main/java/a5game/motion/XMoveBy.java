/*
 * Relative move: the node slides linearly by deltaX, deltaY from wherever it stands at start.
 */
package a5game.motion;

public class XMoveBy extends XFiniteTimeMotion
{
	private final float deltaX;
	private final float deltaY;
	private float startX;
	private float startY;
	
	public XMoveBy(float duration, float deltaX, float deltaY)
	{
		super(duration);
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}
	
	@Override
	void start(XMotionNode target)
	{
		super.start(target);
		// Captured at start, so a restart by XRepeatForever moves on again from the new spot.
		startX = target.getPosX();
		startY = target.getPosY();
	}
	
	@Override
	void update(float t)
	{
		target.setPos(startX + deltaX * t, startY + deltaY * t);
	}
}
