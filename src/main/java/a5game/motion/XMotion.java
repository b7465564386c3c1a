/*
 * Root of the motion types. start binds the node and stamps the clock, advance turns real elapsed
 * time into step calls, and isDone tells XSprite when to drop the motion.
 */
package a5game.motion;

import android.os.SystemClock;

/**
 * A motion run on a node. It advances by the milliseconds on the system clock that have passed
 * since it started or last advanced; its node advances it each time the node is visited.
 */
public abstract class XMotion
{
	public int tag;
	
	XMotionNode target;
	
	private long lastMillis;
	
	void start(XMotionNode target)
	{
		this.target = target;
		// Without this stamp, the first advance would count from clock zero.
		lastMillis = SystemClock.uptimeMillis();
	}
	
	void advance()
	{
		long now = SystemClock.uptimeMillis();
		step(now - lastMillis);
		lastMillis = now;
	}
	
	abstract void step(long millis);
	
	abstract boolean isDone();
}
