package a5game.motion;

/**
 * Scales the node linearly in both axes, from its scale at start to an absolute target.
 */
public class XScaleTo extends XFiniteTimeMotion
{
	private final float endScaleX;
	private final float endScaleY;
	private float startScaleX;
	private float startScaleY;
	
	public XScaleTo(float duration, float scaleX, float scaleY)
	{
		super(duration);
		endScaleX = scaleX;
		endScaleY = scaleY;
	}
	
	@Override
	void start(XMotionNode target)
	{
		super.start(target);
		startScaleX = target.getScaleX();
		startScaleY = target.getScaleY();
	}
	
	@Override
	void update(float t)
	{
		// At t 0.5, a scale going from 1.0 to 2.0 is 1.5.
		target.setScaleX(startScaleX + (endScaleX - startScaleX) * t);
		target.setScaleY(startScaleY + (endScaleY - startScaleY) * t);
	}
}
