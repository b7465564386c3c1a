/*
 * Click handler that just finishes the login activity.
 */
package com.raldador.lib;

import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {

	final GLibLoginActivity activity;

	LoginCancelClickListener(GLibLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
