/*
 * Base for timed motions. step adds the elapsed milliseconds and maps them to a progress from 0 to
 * 1, which subclasses apply in update; when the time is used up, finish marks the motion done and
 * calls the delegate. XSequence and XRepeatForever read durationMillis and elapsedMillis directly
 * to carry leftover time across motions.
 */
package a5game.motion;

/**
 * A motion of a given duration in seconds. When it ends it tells its delegate, with the node it
 * ran on.
 */
public abstract class XFiniteTimeMotion extends XMotion
{
	final long durationMillis;
	
	long elapsedMillis;
	
	private boolean done;
	
	private XMotionDelegate delegate;
	
	protected XFiniteTimeMotion(float duration)
	{
		// Rounded to whole milliseconds: 0.25 s gives 250.
		durationMillis = Math.round(duration * 1000);
	}
	
	public void setDelegate(XMotionDelegate delegate)
	{
		this.delegate = delegate;
	}
	
	@Override
	void start(XMotionNode target)
	{
		super.start(target);
		elapsedMillis = 0;
		done = false;
	}
	
	@Override
	void step(long millis)
	{
		elapsedMillis += millis;
		// A zero duration jumps straight to the end state; an elapsed time past the duration, such
		// as 300 of 250 ms, clamps to 1.
		update(durationMillis > 0 ? Math.min(1.0f, (float) elapsedMillis / durationMillis) : 1.0f);
		if(elapsedMillis >= durationMillis)
		{
			finish();
		}
	}
	
	void finish()
	{
		done = true;
		if(delegate != null)
		{
			delegate.onMotionFinish(this, target);
		}
	}
	
	@Override
	boolean isDone()
	{
		return done;
	}
	
	/** Sets the node to where the motion stands at progress t, from 0 to 1. */
	abstract void update(float t);
}
