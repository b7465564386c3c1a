/*
 * Ties the game's setup to the activity's lifetime: onCreate records the activity before reading
 * config and creating the notice control, and onDestroy tears that control down before the
 * activity's own teardown.
 */
package com.raldador.race.app;

import a5game.common.XTool;

import android.app.Activity;
import android.os.Bundle;

import com.raldador.lib.GLibNoticeControl;
import com.raldador.tools.ConfigUtils;

/**
 * The game's main activity, started by the launch screen. At its start it is the instance and
 * the engine's activity, reads the game's switches and starts the notice banner.
 */
public class RaceActivity extends Activity {

	/**
	 * Null until the first onCreate; onDestroy leaves it set.
	 */
	private static RaceActivity instance = null;

	public static RaceActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		XTool.setActivity(this);
		ConfigUtils.init();
		GLibNoticeControl.Create(this);
	}

	@Override
	protected void onDestroy() {
		GLibNoticeControl.Destroy();
		super.onDestroy();
	}
}
