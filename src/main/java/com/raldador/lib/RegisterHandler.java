/*
 * Main-thread handler for registration replies: what 1 carries the server's JSON, what 2 means a
 * network failure, and other codes are ignored. Success moves on to the login screen; any failure
 * shows a message and unlocks the form.
 */
package com.raldador.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.raldador.lib.util.CommUtils;

import org.json.JSONObject;

class RegisterHandler extends Handler {

	final GLibRegisterActivity activity;

	RegisterHandler(GLibRegisterActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Default text, used as it stands when msg.what is 2.
		String message = "网络连接失败";
		if (msg.what == 1) {
			JSONObject data = (JSONObject) msg.obj;
			if (data.optInt("result", -1) == 0) {
				Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
				activity.finish();
				// The start follows finish so that the login screen replaces this one.
				CommUtils.gotoActivity(activity, GLibLoginActivity.class);
				return;
			}
			// The server's message, or a fixed fallback text when it is missing.
			message = data.optString("message", "注册失败");
		} else if (msg.what != 2) {
			return;
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		// The inputs that validateInput() disabled take input again.
		activity.nameInput.setEnabled(true);
		activity.nickInput.setEnabled(true);
		activity.pwdInput.setEnabled(true);
		activity.confirmPwdInput.setEnabled(true);
		activity.maleRadio.setEnabled(true);
		activity.femaleRadio.setEnabled(true);
		activity.registerButton.setEnabled(true);
		activity.backButton.setEnabled(true);
	}
}
