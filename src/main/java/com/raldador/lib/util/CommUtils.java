/*
 * Lookup helpers and Intent starters for the library's screens.
 */
package com.raldador.lib.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Resource ids by name, read by reflection from the package's R (no context needed), and
 * activity starts.
 */
public class CommUtils {

	private static int getRes(String packageName, String type, String name) {
		try {
			// Reads the static int field named name from the class packageName + ".R$" + type, for
			// example ".R$string" for strings.
			return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			// Any failure, such as a missing class or field, gives 0, which is never a valid
			// resource id.
			return 0;
		}
	}

	public static int getResString(String packageName, String name) {
		return getRes(packageName, "string", name);
	}

	public static int getResLayout(String packageName, String name) {
		return getRes(packageName, "layout", name);
	}

	public static int getResId(String packageName, String name) {
		return getRes(packageName, "id", name);
	}

	public static void gotoActivity(Activity activity, Class<?> activityClass) {
		activity.startActivity(new Intent(activity, activityClass));
	}

	public static void gotoActivity(Activity activity, String className) {
		// Resolves the fully qualified class name within the calling activity's own package.
		activity.startActivity(new Intent().setClassName(activity, className));
	}
}
