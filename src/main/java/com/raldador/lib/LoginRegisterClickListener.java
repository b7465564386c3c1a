/*
 * Swaps the login screen for registration: it finishes this activity, then starts
 * GLibRegisterActivity from it.
 */
package com.raldador.lib;

import android.view.View;

import com.raldador.lib.util.CommUtils;

class LoginRegisterClickListener implements View.OnClickListener {

	final GLibLoginActivity activity;

	LoginRegisterClickListener(GLibLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		// startActivity still works after finish, because finish only marks the activity to close.
		CommUtils.gotoActivity(activity, GLibRegisterActivity.class);
	}
}
