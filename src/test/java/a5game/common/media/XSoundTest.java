/*
 * Plays XSound________ sounds made from an asset path and from a resource id. Through
 * Robolectric's shadow it inspects the one static SoundPool they share, read by reflection. It
 * checks that play's priority, loop and rate reach the pool, that a closed sound adds no playback,
 * and that release makes the next sound get a new pool.
 */
package a5game.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a5game.common.XTool;

import android.app.Activity;
import android.media.SoundPool;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** XSound________ is the fullest of the four copies; the others are the same class. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = XSoundTest.ShadowAssetSoundPool.class)
public class XSoundTest {

	private static final int SOUND_RES = 0x7f070000;

	/** Robolectric's shadow, which also records loads from a file descriptor, as the path "asset". */
	@Implements(SoundPool.class)
	public static class ShadowAssetSoundPool extends ShadowSoundPool {
		@Implementation
		protected int load(FileDescriptor fd, long offset, long length, int priority) {
			// load(String, int) records the path, so getPathPlaybacks("asset") below counts every
			// asset sound's plays.
			return load("asset", priority);
		}
	}

	private static SoundPool pool() throws Exception {
		// pool is a private static field, so get takes null; renaming the field fails the test
		// with NoSuchFieldException.
		Field pool = XSound________.class.getDeclaredField("pool");
		pool.setAccessible(true);
		return (SoundPool) pool.get(null);
	}

	@Test
	public void soundsPlayThroughSharedPoolUntilClosedOrReleased() throws Exception {
		XTool.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		XSound________ asset = new XSound________("glibres/glib_logo_pub.png");
		XSound________ res = new XSound________(SOUND_RES);
		asset.play();
		res.play(2, 1, 1.5f);
		ShadowSoundPool played = shadowOf(pool());
		assertEquals(1, played.getPathPlaybacks("asset").size());
		ShadowSoundPool.Playback playback = played.getResourcePlaybacks(SOUND_RES).get(0);
		assertEquals(2, playback.priority);
		assertEquals(1, playback.loop);
		assertEquals(1.5f, playback.rate, 0);

		asset.close();
		// The closed sound's play is dropped, so the count from the first play stays 1.
		asset.play();
		assertTrue(asset.isClosed());
		assertEquals(1, played.getPathPlaybacks("asset").size());

		// The old pool is kept for the identity check. After release, a new sound must get a
		// different pool that still plays.
		SoundPool first = pool();
		XSound________.release();
		new XSound________(SOUND_RES).play();
		assertNotSame(first, pool());
		assertTrue(shadowOf(pool()).wasResourcePlayed(SOUND_RES));
	}
}
