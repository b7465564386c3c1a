/*
 * Plain stand-in of the KuGou game SDK (a sign-in and billing service). init keeps what the game
 * hands it, as the SDK would; nobody signs in here, so there is no current user.
 */
package com.kugou.game.sdk.api.single;

import android.content.Context;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;
import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;

public class KGPlatform {

	private static SingleConfig config;
	private static OnPlatformEventListener eventListener;
	private static DynamicParamsProvider paramsProvider;

	public static void init(Context context, SingleConfig singleConfig, OnPlatformEventListener listener,
			DynamicParamsProvider provider) {
		config = singleConfig;
		eventListener = listener;
		paramsProvider = provider;
	}

	public static User getCurrentUser() {
		return null;
	}

	public static SingleConfig getConfig() {
		return config;
	}

	public static OnPlatformEventListener getEventListener() {
		return eventListener;
	}

	public static DynamicParamsProvider getParamsProvider() {
		return paramsProvider;
	}
}
