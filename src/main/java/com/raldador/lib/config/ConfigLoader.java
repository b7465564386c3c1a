/*
 * Lazily created singleton; load stores the application context, which stays null until load is
 * called.
 */
package com.raldador.lib.config;

import android.app.Activity;
import android.content.Context;

/**
 * Loads the game's config: keeps the application context it is loaded from.
 */
public class ConfigLoader {

	private static ConfigLoader instance = null;

	private Context context = null;

	public static ConfigLoader getInstance() {
		if (instance == null) {
			instance = new ConfigLoader();
		}
		return instance;
	}

	public void load(Activity activity) {
		context = activity.getApplicationContext();
	}
}
