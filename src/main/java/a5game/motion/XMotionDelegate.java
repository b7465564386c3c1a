/*
 * Called by XFiniteTimeMotion.finish with the motion that ended and its node.
 */
package a5game.motion;

public interface XMotionDelegate
{
	void onMotionFinish(XMotion motion, XMotionNode target);
}
