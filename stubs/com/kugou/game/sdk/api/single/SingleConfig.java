/*
 * Plain stand-in of the KuGou game SDK (a sign-in and billing service): the game's config,
 * kept as it is set.
 */
package com.kugou.game.sdk.api.single;

public class SingleConfig {

	private int merchantId;
	private int appId;
	private String appKey;
	private int gameId;
	private boolean supportForceUpdate;
	private String code;
	private int activityOrientation;

	public int getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(int merchantId) {
		this.merchantId = merchantId;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setSupportForceUpdate(boolean supportForceUpdate) {
		this.supportForceUpdate = supportForceUpdate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getActivityOrientation() {
		return activityOrientation;
	}

	public void setActivityOrientation(int activityOrientation) {
		this.activityOrientation = activityOrientation;
	}
}
