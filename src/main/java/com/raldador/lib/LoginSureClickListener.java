/*
 * Submit handler for the login form: builds a LoginRequest and posts it through UserRecordSender,
 * with the activity as the callback.
 */
package com.raldador.lib;

import android.view.View;

import com.raldador.lib.userrecord.LoginRequest;
import com.raldador.lib.userrecord.UserRecordSender;
import com.raldador.lib.util.CommUtils;

class LoginSureClickListener implements View.OnClickListener {

	final GLibLoginActivity activity;

	LoginSureClickListener(GLibLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LoginRequest request = new LoginRequest();
		// Only the account is trimmed; the password is sent exactly as typed.
		request.setAccount(activity.nameInput.getText().toString().trim());
		request.setPassword(activity.passwordInput.getText().toString());
		// The URL comes from the string resource named glib_sns_url, whose id is looked up by
		// reflection.
		String url = activity.getString(CommUtils.getResString(activity.getPackageName(), "glib_sns_url"));
		UserRecordSender.send(url, request, activity);
	}
}
