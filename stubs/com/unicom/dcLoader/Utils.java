/*
 * Plain stand-in of the Unicom billing SDK: initSDK keeps the game's callback and hands it the
 * init result; nothing is ever paid here.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

	public interface InitCallback {
		void onInitResult(int code, String message);
	}

	private static Utils instance;

	private InitCallback callback;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, InitCallback initCallback) {
		callback = initCallback;
		callback.onInitResult(0, "init ok");
	}

	public InitCallback getCallback() {
		return callback;
	}
}
