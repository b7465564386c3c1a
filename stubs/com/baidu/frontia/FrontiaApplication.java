/*
 * Plain stand-in of Baidu Frontia (an app-distribution sign-in service): it only logs that it
 * was initialised.
 */
package com.baidu.frontia;

import android.content.Context;
import android.util.Log;

public class FrontiaApplication {

	public static void initFrontiaApplication(Context applicationContext) {
		Log.i("Frontia", "initialised for " + applicationContext.getPackageName());
	}
}
