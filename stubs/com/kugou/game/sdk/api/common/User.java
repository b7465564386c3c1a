/*
 * Plain stand-in of the KuGou game SDK (a sign-in and billing service): a signed-in user, as the
 * platform puts it in its login event's bundle.
 */
package com.kugou.game.sdk.api.common;

import java.io.Serializable;

public class User implements Serializable {

	private final String userName;

	public User(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}
}
