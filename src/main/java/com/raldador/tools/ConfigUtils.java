/*
 * Loads game feature switches from the running RaceActivity's string resources into public static
 * flags, then asks a remote address for an integer that overrides three of those flags. init must
 * run first, because synInit builds its request address from the URL that init sets.
 */
package com.raldador.tools;

import android.app.Activity;
import android.util.Log;

import com.raldador.http.HttpCallback;
import com.raldador.http.HttpClient;
import com.raldador.http.HttpRequest;
import com.raldador.race.app.RaceActivity;

public class ConfigUtils {

	public static boolean MM_OFFICAL = false;
	public static boolean LOW_CHARGE = false;
	public static boolean POP_GIFT_DELAY = false;// 延时弹出
	public static boolean POP_GIFT_FIRST = false;// 游戏开局弹出
	public static boolean POP_ONCE_ONLY = false;
	public static boolean SWINDLE_CUSTOMER = false;
	public static boolean CT_OFFICAL = false;
	/**
	 * Base address read by init; it stays empty until init runs, so calling synInit earlier
	 * requests only the game id.
	 */
	private static String URL = "";
	public static boolean RACER_BAIDU_PROPAGANDA = false;// 百度宣传
	public static boolean RACER_COBAT_SWITCH = false;
	public static boolean RACER_CM_OFFICL = false;

	/**
	 * Looks up the resource id by name at run time. An unknown name gives id 0, so the method
	 * returns an empty string and the matching flag parses to false.
	 */
	private static String getString(String name) {
		Activity act = RaceActivity.getInstance();
		int id = act.getResources().getIdentifier(name, "string",
				act.getPackageName());
		String res = "";
		if (id > 0) {
			res = act.getString(id);
		}
		return res;
	}

	/**
	 * An unknown name returns an empty array instead of null, so callers can loop without checks.
	 */
	private static String[] getStrings(String name) {
		Activity act = RaceActivity.getInstance();
		int id = act.getResources().getIdentifier(name, "string",
				act.getPackageName());
		String[] res = new String[0];
		if (id > 0) {
			res = act.getResources().getStringArray(id);
		}
		return res;
	}

	public static void init() {
		// Boolean.parseBoolean returns true only for the text "true", ignoring case. Any other
		// value sets the flag to false.
		MM_OFFICAL = Boolean.parseBoolean(getString("racer_mm_offical"));
		LOW_CHARGE = Boolean.parseBoolean(getString("racer_low_charge"));
		POP_GIFT_DELAY = Boolean.parseBoolean(getString("racer_pop_gift_delay"));
		POP_GIFT_FIRST = Boolean.parseBoolean(getString("racer_pop_gift_first"));
		POP_ONCE_ONLY = Boolean.parseBoolean(getString("racer_pop_once_only"));
		RACER_BAIDU_PROPAGANDA = Boolean.parseBoolean(getString("racer_baidu_propaganda"));
		RACER_COBAT_SWITCH = Boolean.parseBoolean(getString("racer_combat_switch"));
		URL = getString("racer_config_url");
		RACER_CM_OFFICL = Boolean.parseBoolean(getString("racer_cm_officl"));
		CT_OFFICAL = Boolean.parseBoolean(getString("racer_ct_officl"));
		// Runs after URL is assigned above, so the request uses the configured base address.
		synInit();
	}
	/**
	 * 向配置地址请求本游戏的开关，返回 0 时为正常，否则标记为欺诈用户
	 */
	public static void synInit() {
	    Log.e("回调","synInit()");
		String gameId = getString("glib_user_record_info_game_id");
		Log.e("回调",URL + gameId);
		HttpClient.instance().sendHttpResquest(
				HttpRequest.create(URL + gameId, new HttpCallback() {

					@Override
					public boolean httpCallback(HttpRequest request) {
					    Log.e("回调","message: " + request.content);
						try {
							// For example, "0" gives the normal branch and "2" the else branch.
							// Non-numeric content throws, and the catch below leaves the flags as
							// init set them.
							int value = Integer.parseInt(request.content);
							if (value == 0) {
								// 正常
								SWINDLE_CUSTOMER = false;
								POP_GIFT_DELAY = true;
								MM_OFFICAL = true;
							} else {
								SWINDLE_CUSTOMER = true;
								POP_GIFT_DELAY = false;
								MM_OFFICAL = false;
							}

						} catch (Exception e) {
						}
						return false;
					}
				}));
	}
}
