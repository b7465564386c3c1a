/*
 * Timed motion that chains other timed motions. Its duration is their sum, but it ends when the
 * last child finishes rather than by its own clock.
 */
package a5game.motion;

/**
 * Runs its motions one after another on the same node; time left over when one ends goes to the
 * next.
 */
public class XSequence extends XFiniteTimeMotion
{
	private final XFiniteTimeMotion[] motions;
	
	private int index;
	
	public XSequence(XFiniteTimeMotion[] motions)
	{
		super(totalDuration(motions));
		this.motions = motions;
	}
	
	private static float totalDuration(XFiniteTimeMotion[] motions)
	{
		float total = 0;
		for(XFiniteTimeMotion motion : motions)
		{
			// Summed in seconds because the superclass constructor converts back to milliseconds.
			total += motion.durationMillis / 1000.0f;
		}
		return total;
	}
	
	@Override
	void start(XMotionNode target)
	{
		super.start(target);
		index = 0;
		// An empty array fails here with an index exception.
		motions[0].start(target);
	}
	
	@Override
	void step(long millis)
	{
		while(index < motions.length)
		{
			XFiniteTimeMotion motion = motions[index];
			long left = motion.durationMillis - motion.elapsedMillis;
			motion.step(millis);
			if(!motion.isDone())
			{
				return;
			}
			// If the first child has 40 ms left and 100 ms pass, the next child starts and
			// receives 60 ms.
			millis = Math.max(0, millis - left);
			index++;
			if(index < motions.length)
			{
				motions[index].start(target);
			}
		}
		finish();
	}
	
	/**
	 * Empty because step drives the children directly.
	 */
	@Override
	void update(float t)
	{
	}
}
