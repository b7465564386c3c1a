package com.raldador.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Main-thread handler for login results: what 1 carries a JSON reply whose result 0 means success,
 * and what 2 means a network failure.
 */
class LoginHandler extends Handler {

	final GLibLoginActivity activity;

	LoginHandler(GLibLoginActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			JSONObject data = (JSONObject) msg.obj;
			if (data.optInt("result", -1) == 0) {
				Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
				// The login screen closes only on success; otherwise the form stays open for a
				// retry.
				activity.finish();
			} else {
				// Shows the server's message, or a fixed fallback text when the reply has none.
				Toast.makeText(activity, data.optString("message", "登录失败"), Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 2) {
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}
}
