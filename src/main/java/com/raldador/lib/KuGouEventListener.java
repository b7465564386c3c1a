/*
 * Receives KGPlatform events. Type 1 reads the User stored under "extra_user" and logs its name,
 * type 3 only logs, and type 7 calls getCurrentUser and discards the result; other types are
 * ignored.
 */
package com.raldador.lib;

import android.os.Bundle;
import android.util.Log;

import com.kugou.game.sdk.api.common.OnPlatformEventListener;
import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.single.KGPlatform;

class KuGouEventListener implements OnPlatformEventListener{

	final GLibApplication application;

	KuGouEventListener(GLibApplication application) {
		this.application = application;
	}

	@Override
	public void onEventOccur(int eventType, Bundle bundle) {
		switch (eventType) {
		case 3:// 切换账号成功
			Log.d("demo", "切换账号成功");

			break;
		case 1:// 登录成功
			User user = (User) bundle.getSerializable("extra_user");
			Log.d("demo", "登录成功：" + user.getUserName());
			break;
		case 7:
			KGPlatform.getCurrentUser();

			break;
		}
	}
}
