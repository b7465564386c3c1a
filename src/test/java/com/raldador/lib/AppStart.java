/*
 * The start path runs in this order. The task list is faked, then the launch screen is built with
 * a launcher intent. The paused main looper's clock is moved past the logos, and the game is built
 * from the intent the launch screen started. Results from other threads are awaited by polling the
 * looper, and log lines are looked up in ShadowLog.
 */
package com.raldador.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.raldador.race.app.RaceActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import platform.PlatformServer;

/**
 * The app's start, run under Robolectric as a phone runs it (README's start command): the
 * application from the manifest, the launch screen with its three logos 2 s apart, then the game's
 * main activity from the intent the launch screen sends. The platform stand-in must be running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** The running-task list holds the app's own task, as on a phone. */
	static void setOwnTask(int numActivities) {
		// numActivities is the only task detail set; GLibAppTest passes 2 and expects the launch
		// screen to finish at once.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.numActivities = numActivities;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	static ActivityController<GLibStartActivity> launchScreen() {
		setOwnTask(1);
		return Robolectric.buildActivity(GLibStartActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
	}

	static void idleFor(long millis) {
		// Runs every task posted to the main looper that falls due within millis of its clock,
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds: replies come on other threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each 25 ms sleep, so one already true returns at once.
		// After at most 200 rounds, about 5 s, the assertion fails with timed out.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
	}

	/** The launch screen's logos, then the game's main activity it starts. */
	static ActivityController<RaceActivity> launch() {
		GLibStartActivity start = launchScreen().get();
		// 6000 ms covers three logos 2 s apart, by which time the launch screen has started the
		// game.
		idleFor(6000);
		Intent next = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(RaceActivity.class, next).setup();
	}

	@Test
	public void start() throws Exception {
		ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
		ShadowLog.stream = System.out;
		PlatformServer server = PlatformServer.start();
		ActivityController<RaceActivity> game = launch();
		waitFor(() -> logged("回调", "message: "));
		// The full teardown runs onDestroy, which destroys the notice control before the server
		// stops.
		game.pause().stop().destroy();
		server.stop();
	}
}
