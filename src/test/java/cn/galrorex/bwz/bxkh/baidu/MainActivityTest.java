/*
 * Robolectric tests that drive MainActivity through its static Common* entry points and through
 * the listeners it registers on the BDGameSDK stub. Results are checked only through what the
 * stubs write to the log, read back per tag with ShadowLog, plus dialogs and toasts. After each
 * static call the main looper is idled, so any work posted to the UI thread runs before the
 * assertions.
 */
package cn.galrorex.bwz.bxkh.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so a test can move the activity on through pause and stop after launch.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// setup() takes the activity through create, start and resume, so the SDK listeners and
		// the onResume log lines already exist when a test begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Returns the messages logged under one tag, in the order they were written.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Only the function name is given; the empty strings are the other arguments, and the uid and
	 * token the script receives come from the stub's sign-in.
	 */
	private static void login() {
		MainActivity.CommonShowLoginView("onLogin", "", "", "", "");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() {
		assertEquals("cn.galrorex.bwz.bxkh.baidu", activity.getPackageName());
		assertFalse(activity.isFinishing());
		assertNotNull(BDGameSDK.changeAccountListener);
		assertNotNull(BDGameSDK.sessionInvalidListener);
		assertEquals(List.of("onResume"), logs("ActivityAnalytics"));
		assertEquals(List.of("onResume"), logs("ActivityAdPage"));
		// Analytics is expected to see only the pause and the ad page only the stop.
		controller.pause().stop();
		assertEquals(List.of("onResume", "onPause"), logs("ActivityAnalytics"));
		assertEquals(List.of("onResume", "onStop"), logs("ActivityAdPage"));
	}

	@Test
	public void loginSendsUidAndTokenToTheScript() {
		login();
		// The stub numbers uids from a static counter that persists across tests in the same JVM,
		// and it makes each token a random UUID. The test therefore reads both back instead of
		// fixing their values.
		String uid = BDGameSDK.getLoginUid();
		String token = BDGameSDK.getLoginAccessToken();
		assertNotNull(uid);
		assertNotNull(token);
		assertEquals(List.of("onLogin(\"" + uid + "\", \"" + token + "\", 0)"), logs("ScriptBridge"));
	}

	@Test
	public void chargeHandsTheOrderToTheSdk() {
		MainActivity.CommonShowChargeView("A-1", "6", "lord", "server", "user");
		shadowOf(Looper.getMainLooper()).idle();
		// contains is used because init and other calls also log under this tag. The expected text
		// is PayOrderInfo.toString: serial, product name, cents, ratio and quoted ext info,
		// followed by the stub's fixed -31 answer.
		assertTrue(logs("BDGameSDK").contains("pay A-1, 金币, 0, 10, \"\"; answered -31, unpaid"));
	}

	@Test
	public void exitAsksFirstThenDestroysTheSdkAndEndsTheProcess() {
		login();
		MainActivity.CommonLogout();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("确定退出游戏？", shadowOf(dialog).getMessage().toString());
		assertEquals("否", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// "否" only closes the dialog, so the activity keeps running and the sign-in stays.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertNotNull(BDGameSDK.getLoginUid());

		MainActivity.CommonLogout();
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Turns System.exit into an exception so the test JVM survives. checkPermission is left
		// empty so every other permission check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// Cleared so later tests and the runner can exit normally.
			System.setSecurityManager(null);
		}
		// In the stub both logout and destroy null the uid.
		assertNull(BDGameSDK.getLoginUid());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void accountSwitchFromTheFloatingWindow() {
		login();
		BDGameSDK.changeAccountListener.onResponse(-2, "cancelled", null);
		assertEquals("取消切换账号", ShadowToast.getTextOfLatestToast());
		assertNotNull(BDGameSDK.getLoginUid());

		// Unlike -2, the failure code -21 ends the sign-in as well as showing a toast.
		BDGameSDK.changeAccountListener.onResponse(-21, "failed", null);
		assertEquals("切换账号登录失败", ShadowToast.getTextOfLatestToast());
		assertNull(BDGameSDK.getLoginUid());

		login();
		// A second sign-in gives the next uid from the counter, standing for the account chosen in
		// the window. Logs are reset so only the listener's effect is checked.
		BDGameSDK.login((code, desc, none) -> { }); // the new account signs in through the window
		String uid = BDGameSDK.getLoginUid();
		String token = BDGameSDK.getLoginAccessToken();
		ShadowLog.reset();
		BDGameSDK.changeAccountListener.onResponse(0, "ok", null);
		assertEquals(List.of("onLogin(\"" + uid + "\", \"" + token + "\", 0)"), logs("ScriptBridge"));
		assertFalse(logs("BDGameSDK").contains("destroy"));
	}

	@Test
	public void sessionExpiryTellsTheScriptOnlyOnCodeZero() {
		login();
		ShadowLog.reset();
		BDGameSDK.sessionInvalidListener.onResponse(-1, "other", null);
		assertEquals(List.of(), logs("ScriptBridge"));
		// Code -1 is ignored. Code 0 sends empty credentials with state 400.
		BDGameSDK.sessionInvalidListener.onResponse(0, "expired", null);
		assertEquals(List.of("onLogin(\"\", \"\", 400)"), logs("ScriptBridge"));
	}
}
