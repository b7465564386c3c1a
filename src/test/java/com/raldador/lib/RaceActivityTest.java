/*
 * Starts RaceActivity against a fresh PlatformServer per test. It checks that the config reply
 * sets ConfigUtils' static switches, that the notice control shows a published notice once, and
 * that a failed notice poll is not retried at once. Replies are handled on other threads, so tests
 * wait on the log or on view state.
 */
package com.raldador.lib;

import static com.raldador.lib.AppStart.logged;
import static com.raldador.lib.AppStart.waitFor;
import static com.raldador.tools.ConfigUtils.CT_OFFICAL;
import static com.raldador.tools.ConfigUtils.LOW_CHARGE;
import static com.raldador.tools.ConfigUtils.POP_GIFT_FIRST;
import static com.raldador.tools.ConfigUtils.RACER_COBAT_SWITCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.lib.notice.NoticeView;
import com.raldador.race.app.RaceActivity;
import com.raldador.tools.ConfigUtils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class RaceActivityTest {

	private PlatformServer server;

	@Before
	public void startPlatform() throws Exception {
		server = PlatformServer.start();
	}

	@After
	public void stopPlatform() {
		// The notice control started by onCreate outlives a test that never destroys its activity,
		// so it is destroyed here.
		GLibNoticeControl.Destroy();
		server.stop();
	}

	/** Starts the game, whose switches ask the platform, and waits for the reply's handling. */
	private void startGame(String reply) throws Exception {
		ActivityController<RaceActivity> game = Robolectric.buildActivity(RaceActivity.class).setup();
		// The reply is the server's config.1001 value, and the log line carrying it is the sign it
		// was handled.
		waitFor(() -> logged("回调", "message: " + reply));
		Thread.sleep(100);
		game.destroy();
	}

	@Test
	public void configReplySetsSwitches() throws Exception {
		startGame("0");
		assertTrue(POP_GIFT_FIRST && RACER_COBAT_SWITCH && !LOW_CHARGE && !CT_OFFICAL);
		assertTrue(ConfigUtils.POP_GIFT_DELAY && ConfigUtils.MM_OFFICAL && !ConfigUtils.SWINDLE_CUSTOMER);

		// With no config.1001 key, the server answers its default, 1.
		server.data.remove("config.1001");
		startGame("1");
		assertTrue(ConfigUtils.SWINDLE_CUSTOMER && !ConfigUtils.POP_GIFT_DELAY && !ConfigUtils.MM_OFFICAL);

		// No integer: the switches stay as init() read them from the strings.
		server.data.setProperty("config.1001", "off");
		startGame("off");
		assertTrue(ConfigUtils.SWINDLE_CUSTOMER && !ConfigUtils.POP_GIFT_DELAY && ConfigUtils.MM_OFFICAL);
	}

	@Test
	public void publishedNoticeShowsOnce() throws Exception {
		RaceActivity game = Robolectric.buildActivity(RaceActivity.class).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		NoticeView notice = (NoticeView) content.getChildAt(content.getChildCount() - 1);
		// A real 500 ms pause lets the first poll's reply come back; idleFor(0) then runs whatever
		// it posted without moving the clock.
		Thread.sleep(500);
		AppStart.idleFor(0);
		assertEquals(View.GONE, notice.getVisibility());

		// The banner polls every 30 s; a new one, stopped and started again, polls at once.
		GLibNoticeControl.Destroy();
		GLibNoticeControl banner = new GLibNoticeControl(game);
		// The server returns only notices whose time is strictly after lastTime, so this pause
		// keeps the notice's time past the moment the new control was built.
		Thread.sleep(5);
		server.publishNotice("新赛季开始");
		banner.start();
		waitFor(() -> banner.noticeView.getVisibility() == View.VISIBLE);
		assertEquals("新赛季开始", banner.noticeView.getText().toString());

		// A restarted control is expected to poll again with a later lastTime, get an empty reply,
		// and hide the banner with no text.
		banner.stop();
		banner.start();
		waitFor(() -> banner.noticeView.getVisibility() == View.GONE);
		assertFalse(banner.noticeView.getText().length() > 0);
		banner.stop();
	}

	/** A poll that fails waits for the next one, as a poll that succeeds does. */
	@Test
	public void failedPollWaitsForTheNext() throws Exception {
		// Port 0 picks a free port on loopback. Each connection is accepted and closed at once, so
		// every poll sent through it fails.
		try (ServerSocket failing = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty("http.proxyPort", String.valueOf(failing.getLocalPort()));
			GLibNoticeControl.Create(Robolectric.buildActivity(Activity.class).setup().get());
			// One second with no new connection ends the count, and 10 is a cap.
			failing.setSoTimeout(1000);
			int connections = 0;
			try {
				for (; connections < 10; connections++) {
					failing.accept().close();
				}
			} catch (SocketTimeoutException e) {
				// no more polls
			}
			// HttpURLConnection tries a failed POST twice.
			assertTrue("connections: " + connections, connections <= 2);
		}
	}
}
