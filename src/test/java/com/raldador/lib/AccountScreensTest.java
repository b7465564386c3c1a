/*
 * Drives the register, login and leaderboard screens through their widgets against a
 * PlatformServer started before and stopped after each test, so each test begins with no accounts.
 * Replies come back on other threads, so results are awaited with waitFor. Checks that fail before
 * any request read the latest toast at once.
 */
package com.raldador.lib;

import static com.raldador.lib.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private PlatformServer server;

	@Before
	public void startPlatform() throws Exception {
		// start also points the JVM's proxy settings at this server, so the screens' requests
		// reach it.
		server = PlatformServer.start();
	}

	@After
	public void stopPlatform() {
		server.stop();
	}

	private static GLibRegisterActivity register(String name, String nick, String pwd, String confirmPwd) {
		GLibRegisterActivity screen = Robolectric.buildActivity(GLibRegisterActivity.class).setup().get();
		screen.nameInput.setText(name);
		screen.nickInput.setText(nick);
		screen.pwdInput.setText(pwd);
		screen.confirmPwdInput.setText(confirmPwd);
		screen.maleRadio.setChecked(true);
		screen.registerButton.performClick();
		return screen;
	}

	private static void toastShown(String text) throws InterruptedException {
		// The toast appears only once the reply is handled on the main looper, so it is polled
		// for.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String nextScreen(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// screen.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void registerGoesToLoginAndRefusesTheSameAccountAgain() throws Exception {
		GLibRegisterActivity screen = register("racer@mail.com", "车手", "secret_1", "secret_1");
		// While the request is out, the inputs are expected to be disabled; on success the screen
		// finishes and opens login.
		assertFalse(screen.nameInput.isEnabled());
		assertFalse(screen.registerButton.isEnabled());
		waitFor(screen::isFinishing);
		assertEquals(GLibLoginActivity.class.getName(), nextScreen(screen));

		GLibRegisterActivity again = register("racer@mail.com", "车手二", "secret_2", "secret_2");
		toastShown("账号已存在");
		assertTrue(again.nameInput.isEnabled() && again.registerButton.isEnabled());
		assertFalse(again.isFinishing());
	}

	@Test
	public void eachInputRuleShowsItsMessageAndSendsNothing() {
		// Each row is account, nickname, password, confirmation and the expected message. The long
		// nickname and the long password are 21 characters, one past 20, and abc12 is one short of
		// 6.
		String[][] cases = {
				{"", "车手", "secret1", "secret1", "输入信息不全，请返仔细检查。"},
				{"a@b.com", "车手", "secret1", "secret2", "两次输入的密码不一致。"},
				{"racer.com", "车手", "secret1", "secret1", "账户必须是合法的邮箱"},
				{"a@b.com", "一二三四五六七八九十一二三四五六七八九十一", "secret1", "secret1", "昵称不能超过20个字"},
				{"a@b.com", "车 手", "secret1", "secret1", "昵称不能含有特殊字符."},
				{"a@b.com", "车手", "abc12", "abc12", "密码长度不能少于6个字符"},
				{"a@b.com", "车手", "abcdefghij0123456789x", "abcdefghij0123456789x", "密码长度不能超过个20字符"},
				{"a@b.com", "车手", "secret#1", "secret#1", "密码只能包含数字、字母和下划线"},
		};
		for (String[] input : cases) {
			GLibRegisterActivity screen = register(input[0], input[1], input[2], input[3]);
			// Validation fails on click, before any request, so the toast is read without waiting;
			// the message labels whichever row fails.
			assertEquals(input[4], ShadowToast.getTextOfLatestToast());
			assertTrue(input[4], screen.nameInput.isEnabled());
		}
	}

	@Test
	public void loginAcceptsRegisteredAccountAndRefusesWrongPassword() throws Exception {
		waitFor(register("racer@mail.com", "车手", "secret_1", "secret_1")::isFinishing);
		GLibLoginActivity login = Robolectric.buildActivity(GLibLoginActivity.class).setup().get();
		assertFalse(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		login.nameInput.setText("racer@mail.com");
		login.passwordInput.setText("secret_2");
		// The server compares the stored password, so secret_2 is refused and the screen stays
		// open.
		login.sureButton.performClick();
		toastShown("账号或密码错误");
		assertFalse(login.isFinishing());

		login.passwordInput.setText("secret_1");
		login.sureButton.performClick();
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginButtonsAndNetworkFailure() throws Exception {
		GLibLoginActivity login = Robolectric.buildActivity(GLibLoginActivity.class).setup().get();
		login.registerButton.performClick();
		assertTrue(login.isFinishing());
		assertEquals(GLibRegisterActivity.class.getName(), nextScreen(login));

		login = Robolectric.buildActivity(GLibLoginActivity.class).setup().get();
		login.cancelButton.performClick();
		assertTrue(login.isFinishing());

		// With the server stopped, the proxy port refuses connections, and login shows the network
		// failure message.
		server.stop();
		login = Robolectric.buildActivity(GLibLoginActivity.class).setup().get();
		login.nameInput.setText("racer@mail.com");
		login.passwordInput.setText("secret_1");
		login.sureButton.performClick();
		toastShown("网络连接失败");
	}

	@SuppressWarnings("unchecked")
	private static String row(GLibTopActivity top, int index, String key) {
		return ((Map<String, String>) top.items.get(index)).get(key);
	}

	@Test
	public void leaderboardPagesTenRowsAtATime() throws Exception {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GLibTopActivity.showA5Top(game, 1);
		GLibTopActivity top = Robolectric.buildActivity(GLibTopActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		waitFor(() -> top.nextButton.isEnabled());
		// The server sorts the rank list by score, highest first, and pages it by 10. Its 12
		// entries make (12 + 10 - 1) / 10 = 2 pages, the first holding ranks 1 to 10.
		assertEquals(10, top.items.size());
		assertEquals("1", row(top, 0, "ItemID"));
		assertEquals("飞驰", row(top, 0, "ItemName"));
		assertEquals("9120", row(top, 0, "ItemValue"));
		assertFalse(top.prevButton.isEnabled());
		// performClick runs the listener even on a disabled button, so the first-page message is
		// still shown.
		top.prevButton.performClick();
		assertEquals("当前已经是第一页。", ShadowToast.getTextOfLatestToast());

		top.nextButton.performClick();
		// Page two starts at offset 10, so its first row is rank 11 and it holds the last 2
		// entries.
		waitFor(() -> top.items.size() == 2 && "11".equals(row(top, 0, "ItemID")));
		assertEquals("新手", row(top, 1, "ItemName"));
		assertTrue(top.prevButton.isEnabled());
		assertFalse(top.nextButton.isEnabled());
		top.nextButton.performClick();
		assertEquals("当前已经是最后一页。", ShadowToast.getTextOfLatestToast());
	}
}
