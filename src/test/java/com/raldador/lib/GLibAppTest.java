/*
 * Checks the launch screen's timing and its two early exits, and what the application set up
 * before any test ran: KGPlatform's config, event listener and parameter provider, the
 * UnicomInitCallback, and their log lines. It also checks that every id in target/aapt/R.java
 * equals the field of the same name read from R by reflection. The application's setup is only
 * read here, through statics and logs, never redone.
 */
package com.raldador.lib;

import static com.raldador.lib.AppStart.idleFor;
import static com.raldador.lib.AppStart.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a5game.common.XTool;

import android.os.Bundle;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;
import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.single.KGPlatform;
import com.kugou.game.sdk.api.single.SingleConfig;
import com.raldador.race.app.RaceActivity;
import com.raldador.racercop.lewan.R;
import com.unicom.dcLoader.Utils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GLibAppTest {

	@Test
	public void startReachesGameAfterThreeLogos() throws Exception {
		PlatformServer server = PlatformServer.start();
		GLibStartActivity start = AppStart.launchScreen().get();
		// At 5.9 s nothing has been started yet. The last 0.1 s reaches 6 s, three logos of 2 s
		// each, when the game is started and the screen finishes.
		idleFor(5900);
		assertNull(shadowOf(start).peekNextStartedActivity());
		idleFor(100);
		assertTrue(start.isFinishing());
		ActivityController<RaceActivity> game = Robolectric.buildActivity(RaceActivity.class,
				shadowOf(start).getNextStartedActivity()).setup();
		// setup runs onCreate, which must point both statics at the new activity.
		assertSame(game.get(), RaceActivity.getInstance());
		assertSame(game.get(), XTool.getActivity());
		game.destroy();
		server.stop();
	}

	@Test
	public void secondLaunchScreenFinishesAtOnce() {
		// INIT_FLAG is static, so it is set back to 0 for the other tests in the same run.
		GLibStartActivity.INIT_FLAG = 1;
		AppStart.setOwnTask(2);
		assertTrue(Robolectric.buildActivity(GLibStartActivity.class).setup().get().isFinishing());
		GLibStartActivity.INIT_FLAG = 0;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void missingLogoIsSkipped() throws Exception {
		GLibStartActivity start = AppStart.launchScreen().get();
		// logoQueue is private. A missing path put at its head is polled at the first 2 s step.
		java.lang.reflect.Field queue = GLibStartActivity.class.getDeclaredField("logoQueue");
		queue.setAccessible(true);
		((LinkedList<String>) queue.get(start)).addFirst("glibres/missing.png");
		// The unreadable entry is logged and the next logo is shown in the same 2 s step, so the
		// total stays 6 s.
		idleFor(2000);
		assertTrue(logged("GLib", "读取glibres/missing.png时出错"));
		assertTrue(logged("GLib", "当前展示 glibres/glib_logo_sp.png"));
		idleFor(4000);
		assertTrue(start.isFinishing());
	}

	@Test
	public void applicationInitialisesKuGouWithConfigFromStrings() {
		SingleConfig config = KGPlatform.getConfig();
		assertEquals(1000, config.getMerchantId());
		assertEquals(1001, config.getAppId());
		assertEquals("lewan-racer-appkey", config.getAppKey());
		assertEquals(1002, config.getGameId());
		assertEquals("lewan-racer-code", config.getCode());
		assertEquals(0, config.getActivityOrientation());
		assertTrue(logged("GLib:Application ", "not found cn.uc.paysdk.SDKCore"));
	}

	@Test
	public void kuGouLoginEventLogsUserName() {
		Bundle bundle = new Bundle();
		// Event type 1 with a User under extra_user is the login that the listener logs.
		bundle.putSerializable("extra_user", new User("racer42"));
		KGPlatform.getEventListener().onEventOccur(1, bundle);
		assertTrue(logged("demo", "登录成功：racer42"));

		DynamicParamsProvider params = KGPlatform.getParamsProvider();
		assertEquals(1, params.getServerId());
		assertNotEquals(params.createNewOrderId(), params.createNewOrderId());
	}

	@Test
	public void unicomCallbackIsTheApplications() {
		assertTrue(Utils.getInstances().getCallback() instanceof UnicomInitCallback);
		assertTrue(logged("GLib:Application", "联通初始化结果：0"));
	}

	@Test
	public void aaptIdsEqualRJava() throws Exception {
		// Read relative to the working directory, so the test runs from the project root after
		// aapt has written this file.
		String aapt = new String(Files.readAllBytes(Paths.get("target/aapt/R.java")), "UTF-8");
		Matcher type = Pattern.compile("class (\\w+) \\{([^}]*)\\}").matcher(aapt);
		int count = 0;
		while (type.find()) {
			// Matches each int name=0xhex; entry in one type's body. The hex goes through parseInt
			// with radix 16, so 7f020001 gives 2130837505.
			Matcher entry = Pattern.compile("int (\\w+)=0x(\\w+);").matcher(type.group(2));
			while (entry.find()) {
				int expected = Class.forName(R.class.getName() + "$" + type.group(1))
						.getField(entry.group(1)).getInt(null);
				assertEquals(entry.group(1), expected, Integer.parseInt(entry.group(2), 16));
				count++;
			}
		}
		// More than 50 matches keeps the test from passing when the patterns match nothing.
		assertTrue(count > 50);
	}
}
