/*
 * Drives MessageBox__ frame by frame on Robolectric's shadow clock. Each test builds a box whose
 * delegate counts closes and keeps the result it saw, then feeds it frames, taps and key presses.
 * It checks when the delegate runs, what result it gets and when the box reports closed. The fixed
 * image and view sizes keep the button positions the taps aim at the same in every test.
 */
package a5game.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {

	private final Canvas canvas = new Canvas();
	private final Paint paint = new Paint();
	private int closes;
	private int resultInDelegate;

	private static Bitmap image(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Before
	public void setUp() {
		// Common and MessageBox__ keep these as statics shared by every box, so they are set again
		// before each test.
		Common.viewWidth = 480;
		Common.viewHeight = 800;
		Common.viewType = 0;
		MessageBox__.messageRectImg = image(300, 101);
		MessageBox__.messageGirlImg = image(200, 300);
		MessageBox__.messageSkipImg = image(20, 20);
		MessageBox__.msgOKImg = image(80, 40);
		MessageBox__.msgCancelImg = image(80, 40);
	}

	private MessageBox__ box(int touchType) {
		MessageBox__ box = new MessageBox__("比赛开始", touchType);
		box.setDelegate(new MessageBox__Delegate() {
			@Override
			public void onMessageBoxClose(MessageBox__ messageBox) {
				closes++;
				resultInDelegate = messageBox.getResult();
			}
		});
		return box;
	}

	/** Frames of the game's loop, 10 ms apart on the system clock. */
	private void frames(MessageBox__ box, int millis) {
		// One frame per started 10 ms: 100 gives 10 frames, 40 gives 4, and 45 would give 5.
		for (int t = 0; t < millis; t += 10) {
			// The clock moves before cycle, so every cycle sees 10 ms pass since the last.
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			box.cycle();
			box.draw(canvas, paint);
		}
	}

	private static void touch(MessageBox__ box, float x, float y) {
		box.handleEvent(new XMotionEvent(MotionEvent.ACTION_DOWN, x, y));
		box.handleEvent(new XMotionEvent(MotionEvent.ACTION_UP, x, y));
	}

	@Test
	public void confirmTellsDelegateOnceThenClosesAfterClosingMotions() {
		MessageBox__ box = box(MessageBox__.TOUCH_CONFIRM);
		// After 100 ms of frames the panel's sprite is expected at full scale on both axes.
		frames(box, 100);
		assertEquals(1.0f, box.messageSprite.getScaleX(), 0.001f);
		assertEquals(1.0f, box.messageSprite.getScaleY(), 0.001f);
		// Confirm's right edge is 24 left of the panel's x (10), at the panel's y (290).
		touch(box, 10 - 24 - 40, 300);
		// The tap at x = 10 - 24 - 40 = -54 is 40 left of the OK image's right edge at -14, the
		// middle of its 80 width. The delegate has not run yet; it waits for the next cycle.
		assertEquals(0, closes);
		box.cycle();
		assertEquals(1, closes);
		assertEquals(MessageBox__.RESULT_YES, resultInDelegate);
		// The closing motion is expected to take more than 40 ms of frames and no more than 80.
		frames(box, 40);
		assertFalse(box.isClosed());
		frames(box, 40);
		assertTrue(box.isClosed());
		touch(box, 10 - 24 - 40, 300);
		frames(box, 20);
		assertEquals(1, closes);
		assertEquals(MessageBox__.RESULT_YES, box.getResult());
	}

	@Test
	public void backKeyClosesTouchCloseBoxWithNoChoice() {
		MessageBox__ box = box(MessageBox__.TOUCH_CLOSE);
		// The skip mark bounces 10 down in 0.1 s and back in 0.5 s, again and again.
		float skipY = box.skipSprite.getPosY();
		// 50 ms is half the 0.1 s drop, so the mark is 5 below its start. The next 600 ms is one
		// whole bounce of 0.1 + 0.5 s, ending back at that same point.
		frames(box, 50);
		assertEquals(skipY + 5, box.skipSprite.getPosY(), 0.5f);
		frames(box, 600);
		assertEquals(skipY + 5, box.skipSprite.getPosY(), 0.5f);
		assertTrue(box.handleKeyDown(KeyEvent.KEYCODE_BACK, null));
		box.cycle();
		assertEquals(1, closes);
		assertEquals(-1, box.getResult());
	}

	@Test
	public void touchUnableBoxDropsTouches() {
		MessageBox__ box = box(MessageBox__.TOUCH_UNABLE);
		touch(box, 240, 400);
		box.handleKeyDown(KeyEvent.KEYCODE_BACK, null);
		frames(box, 100);
		assertEquals(0, closes);
		assertFalse(box.isClosed());
	}

	@Test
	public void setTextsWrapsBelowMaxWidth() {
		MessageBox__ box = new MessageBox__();
		box.width = 140;
		// At width 140 four of these characters fit a line, so the nine split 4, 4, 1, and the
		// short line follows unchanged.
		box.setTexts(new String[] {"一二三四五六七八九", "短句"});
		assertArrayEquals(new String[] {"一二三四", "五六七八", "九", "短句"}, box.text);
	}

	@Test
	public void boxWithoutSpritesTakesCloseType() {
		MessageBox__ box = new MessageBox__();
		box.setTouchType(MessageBox__.TOUCH_CLOSE);
		// A box from the no-argument constructor has no sprites. The back key and a cycle must not
		// fail, and the box does not report closed.
		box.handleKeyDown(KeyEvent.KEYCODE_BACK, null);
		box.cycle();
		assertFalse(box.isClosed());
	}
}
