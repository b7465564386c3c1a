/*
 * Builds a register request by storing the account, nickname, password and sex (as an int) through
 * put, each under its own key.
 */
package com.raldador.lib.userrecord;

public class RegisterRequest extends RecordPayload {

	public void setAccount(String account) {
		put("account", account);
	}

	public void setNickname(String nickname) {
		put("nickname", nickname);
	}

	public void setPassword(String password) {
		put("password", password);
	}

	public void setSex(int sex) {
		put("sex", sex);
	}
}
