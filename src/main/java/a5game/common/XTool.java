/*
 * Static holder of one Activity for engine code that has no context of its own.
 */
package a5game.common;

import android.app.Activity;
import android.content.res.AssetManager;

/**
 * The game's activity, which the game's main activity sets at its start.
 */
public class XTool
{
	private static Activity activity = null;
	
	public static void setActivity(Activity gameActivity)
	{
		activity = gameActivity;
	}
	
	public static Activity getActivity()
	{
		return activity;
	}
	
	public static AssetManager getAssets()
	{
		// Throws NullPointerException if called before setActivity.
		return activity.getAssets();
	}
}
