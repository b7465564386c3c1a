/*
 * Login payload; the '|' form lists the fields in the order their setters run.
 */
package com.raldador.lib.userrecord;

public class LoginRequest extends RecordPayload {

	public void setAccount(String account) {
		put("account", account);
	}

	public void setPassword(String password) {
		put("password", password);
	}
}
