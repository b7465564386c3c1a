/*
 * Init callback for Utils that only logs the result code and message at debug level.
 */
package com.raldador.lib;

import android.util.Log;

import com.unicom.dcLoader.Utils;

class UnicomInitCallback implements Utils.InitCallback {

	final GLibApplication application;

	UnicomInitCallback(GLibApplication application) {
		this.application = application;
	}

	@Override
	public void onInitResult(int code, String message) {
		Log.d("GLib:Application", "联通初始化结果：" + code + " " + message);
	}
}
