/*
 * Supplies the per-call values KGPlatform asks for: server id always 1, a new random UUID string
 * as each order id, and null for the role name and both extension parameters.
 */
package com.raldador.lib;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;

import java.util.UUID;

class KuGouParamsProvider implements DynamicParamsProvider{

	final GLibApplication application;

	KuGouParamsProvider(GLibApplication application) {
		this.application = application;
	}

	@Override
	public int getServerId() {

		return 1;
	}

	/**
	 * 创建游戏内订单时的CP订单号
	 */
	@Override
	public String createNewOrderId() {

		return UUID.randomUUID().toString();
	}

	/**
	 * 角色名
	 */
	@Override
	public String getRoleName() {

		return null;
	}

	/**
	 * 扩展参数1
	 */
	@Override
	public String getExtension1() {

		return null;
	}

	/**
	 * 扩展参数2
	 */
	@Override
	public String getExtension2() {

		return null;
	}
}
