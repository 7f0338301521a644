package com.MELROTEC.DSH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSdk;

import com.dalralor.heroplan.uc.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DSHTest {
	/**
	 * setup() takes the activity through create, start and resume, so onCreate has already run
	 * when this returns.
	 */
	static AppActivity start() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static String last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Gives null when nothing was logged under the tag; otherwise gives the newest message.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	// Waits until the GL thread has run what was posted to it, then gives what Lua got last.
	static String lastLua(AppActivity activity) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		activity.runOnGLThread(done::countDown);
		// The ten-second bound makes a stuck GL thread fail the test instead of hanging it.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return last("Cocos2dxLuaJavaBridge");
	}

	static boolean logged(String tag, String msg) {
		// This is a substring match, so callers can check a fragment such as "code:0".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(msg))
				return true;
		return false;
	}

	static void set(String field, Object value) throws Exception {
		Field f = DSH.class.getDeclaredField(field);
		f.setAccessible(true);
		// The target is null because the fields are static; setAccessible above lets it write
		// private ones.
		f.set(null, value);
	}

	static String loginJson() {
		// The session id is a fresh random UUID on each login, so the expected message reads the
		// current one, e.g. 7:{"uin":"1","sessionId":"<current sid>"} on GLThread.
		return "7:{\"uin\":\"1\",\"sessionId\":\"" + UCGameSdk.defaultSdk().getSid() + "\"} on GLThread";
	}

	@Test
	public void startShowsAndDismissesInitDialogAndInitsSdk() {
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		assertFalse(dialog.isShowing());
		assertTrue(logged("UCGameSdk", "msg:init success,code:0,"));
	}

	@Test
	public void doLoginSendsSessionToLuaAndShowsFloatButton() throws Exception {
		AppActivity activity = start();
		DSH.doLogin("uc", 0, 24, 7);
		assertNotNull(UCGameSdk.defaultSdk().getSid());
		assertEquals(loginJson(), lastLua(activity));
		assertTrue(logged("UCGameSdk", "createFloatButton"));
		assertTrue(logged("UCGameSdk", "showFloatButton x:100.0,y:0.0"));
	}

	@Test
	public void doLoginBeforeInitRunsWhenInitSucceeds() throws Exception {
		set("isInit", false);
		DSH.doLogin("uc", 0, 24, 7);
		assertFalse(logged("UCGameSdk", "createFloatButton"));
		// Starting the activity runs the init, which must then carry out the login that was held
		// back.
		AppActivity activity = start();
		assertEquals(loginJson(), lastLua(activity));
	}

	@Test
	public void payHandsSdkTheOrderAndIsUnpaid() {
		start();
		DSH.pay("gems", "60 gems", "30", "hero", "s1", "12", "0", 3);
		// The three strings "s1", "12" and "0" are joined with hyphens into customInfo, and "30"
		// arrives as the int 30.
		assertEquals("pay customInfo:s1-12-0,roleName:hero,amount:30: unpaid", last("UCGameSdk"));
	}

	@Test
	public void submitRoleInfoReachesSdkAndAnalytics() {
		start();
		DSH.submitRoleInfo("s1", "East", "r1", "hero", "5");
		assertTrue(logged("UCGameSdk", "submitExtendData loginGameRole "
				+ "{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"5\",\"zoneId\":\"s1\",\"zoneName\":\"East\"}"));
		assertTrue(logged("TDGAAccount", "setAccount:r1"));
		assertTrue(logged("TDGAAccount", "r1 setAccountName:hero"));
		assertTrue(logged("TDGAAccount", "r1 setLevel:5"));
		assertTrue(logged("TDGAAccount", "r1 setGameServer:East"));
	}

	@Test
	public void setLevelGoesToRoleAccountOrMakesOne() throws Exception {
		start();
		set("account", null);
		DSH.setLevel("a9", "2");
		assertTrue(logged("TDGAAccount", "setAccount:a9"));
		assertEquals("a9 setLevel:2", last("TDGAAccount"));
		DSH.submitRoleInfo("s1", "East", "r1", "hero", "5");
		DSH.setLevel("a9", "6");
		// Once a role is submitted, the level goes to the role's account r1, not to the "a9" that
		// was passed.
		assertEquals("r1 setLevel:6", last("TDGAAccount"));
	}

	@Test
	public void loginOutTellsLuaAndDestroysFloatButton() throws Exception {
		AppActivity activity = start();
		DSH.doLogin("uc", 0, 24, 7);
		DSH.loginOut(7);
		assertNull(UCGameSdk.defaultSdk().getSid());
		assertEquals("7:{\"uin\":\"0\",\"sessionId\":\"0\"} on GLThread", lastLua(activity));
		assertEquals("destoryFloatButton", last("UCGameSdk"));
		DSH.loginOut(7);
		assertEquals("7: on GLThread", lastLua(activity));
	}

	@Test
	public void logoutNotificationsLogOutOrInitAgain() throws Exception {
		AppActivity activity = start();
		DSH.doLogin("uc", 0, 24, 7);
		DSH.logoutListener.callback(-2, "");
		assertEquals("7:{\"uin\":\"0\",\"sessionId\":\"0\"} on GLThread", lastLua(activity));
		Dialog first = ShadowDialog.getLatestDialog();
		DSH.logoutListener.callback(-10, "");
		Dialog again = ShadowDialog.getLatestDialog();
		// Code -10 makes DSH build a new init dialog, which is again dismissed at once.
		assertNotSame(first, again);
		assertFalse(again.isShowing());
	}

	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the main-thread work that the click posted before the test checks its effects.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void doKeyBackExitsOrKeepsPlaying() throws Exception {
		AppActivity activity = start();
		DSH.doKeyBack();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

		activity = start();
		DSH.doLogin("uc", 0, 24, 7);
		DSH.loginOut(7);
		DSH.doKeyBack();
		// The negative button gives -703, after which DSH logs in again with a new session id,
		// which loginJson reads.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(loginJson(), lastLua(activity));
	}
}
