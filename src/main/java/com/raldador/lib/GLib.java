/*
 * Keeps the application context rather than the activity, so the launch screen can close without
 * being held.
 */
package com.raldador.lib;

import android.app.Activity;
import android.content.Context;

/**
 * The framework's entry: init keeps the application context of the launch screen.
 */
public class GLib {

	private static Context context = null;

	public static void init(Activity activity) {
		context = activity.getApplicationContext();
	}
}
