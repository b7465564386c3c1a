/*
 * Plain stand-in of the KuGou game SDK (a sign-in and billing service): the game's dynamic
 * parameters, asked for by the platform when it needs them.
 */
package com.kugou.game.sdk.api.common;

public interface DynamicParamsProvider {

	int getServerId();

	String createNewOrderId();

	String getRoleName();

	String getExtension1();

	String getExtension2();
}
