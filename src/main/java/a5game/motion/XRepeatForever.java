/*
 * Wraps a timed motion and restarts it in a loop, carrying the leftover time into the next run.
 */
package a5game.motion;

/**
 * Starts its motion again each time it ends, with the time left over; never done.
 */
public class XRepeatForever extends XMotion
{
	private final XFiniteTimeMotion motion;
	
	public XRepeatForever(XFiniteTimeMotion motion)
	{
		this.motion = motion;
	}
	
	@Override
	void start(XMotionNode target)
	{
		super.start(target);
		motion.start(target);
	}
	
	@Override
	void step(long millis)
	{
		while(true)
		{
			long left = motion.durationMillis - motion.elapsedMillis;
			motion.step(millis);
			if(!motion.isDone())
			{
				return;
			}
			motion.start(target);
			// With 250 ms left and a 300 ms step, the restarted motion receives the remaining 50
			// ms.
			millis -= left;
			// Stopping here on a zero-length motion keeps the loop from spinning without end.
			if(left <= 0 || millis <= 0)
			{
				return;
			}
		}
	}
	
	@Override
	boolean isDone()
	{
		return false;
	}
}
