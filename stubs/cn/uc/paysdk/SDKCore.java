/*
 * Plain stand-in of the UC pay SDK (a billing service), compiled against only: this channel's
 * build does not ship it, so it is kept off the run-time class path and GLibApplication takes
 * the KuGou branch.
 */
package cn.uc.paysdk;

import android.app.Application;

public class SDKCore {

	public static void registerEnvironment(Application application) {
	}
}
