/*
 * Global static fields only; nothing here computes or checks them.
 */
package a5game.common;

/**
 * The game view's size and type (1 for the small screen), set by the game's view.
 */
public class Common
{
	public static int viewWidth;
	public static int viewHeight;
	public static int viewType;
}
