/*
 * Checks the plug-in against Matrix under Robolectric. Each test builds a fresh Activity and
 * plug-in and records every listener call as a string in events, then compares that list with the
 * expected one. Matrix keeps the latest request intent and callback in static fields, so a test
 * reads the request from Matrix.intent and plays the 360 side by passing a JSON answer to
 * Matrix.callback. Calls that only reach Matrix's log are found by searching Robolectric's
 * captured log.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.netease.ntunisdk.base.OrderInfo;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Sdk360Test {
	/**
	 * A successful login answer: errno 0 and access token "tok", with no user id.
	 */
	private static final String LOGGED_IN = "{\"errno\":0,\"data\":{\"access_token\":\"tok\"}}";

	private Activity activity;
	private Sdk360 sdk;
	/**
	 * Events in the order the listeners fire, such as "login 0" or "order 3 cancelled"; the order
	 * matters where a logout has to come before a login.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		// Matrix's fields are static and can still hold what an earlier test left, so they are
		// cleared first; the assertNull checks on intent and statParams depend on this.
		Matrix.intent = null;
		Matrix.callback = null;
		Matrix.statParams = null;
		Matrix.killAppTag = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = new Sdk360(activity);
		sdk.setLoginListener(code -> events.add("login " + code));
		sdk.setLogoutListener(code -> events.add("logout " + code));
		sdk.setOrderListener(order -> events.add("order " + order.getOrderStatus() + " " + order.getOrderErrReason()));
		sdk.setExitListener(() -> events.add("exit"));
	}

	private static void answer(String data) {
		// Always answers the latest request, since each new request replaces Matrix.callback.
		Matrix.callback.onFinished(data);
	}

	private static int functionCode() {
		// Gives 0 when the request has no function code.
		return Matrix.intent.getIntExtra("function_code", 0);
	}

	/**
	 * Logs in with LOGGED_IN and then drops the resulting "login 0", so a test sees only the
	 * events of the step it checks.
	 */
	private void login() {
		sdk.login();
		answer(LOGGED_IN);
		events.clear();
	}

	/**
	 * Orders count 2 at price 6; a null answer leaves the pay request open so the caller can
	 * inspect Matrix.intent first.
	 */
	private OrderInfo pay(String answer) {
		OrderInfo order = new OrderInfo();
		order.setProductId("p1");
		order.setOrderId("o1");
		order.setProductPrice(6f);
		order.setCount(2);
		sdk.checkOrder(order);
		if (answer != null) {
			answer(answer);
		}
		return order;
	}

	@Test
	public void initSetsFeaturesAndOpensSwitchAccountOnRequest() {
		sdk.init(code -> events.add("init " + code));
		assertEquals(1, sdk.getPropInt("FEATURE_HAS_MANAGER", 0));
		assertEquals(1, sdk.getPropInt("FEATURE_EXIT_VIEW", 0));
		assertEquals(1, sdk.getPropInt("FEATURE_HAS_RANK", 0));
		assertEquals(Arrays.asList("init 0"), events);
		// Calls the callback that Matrix.setActivity kept; code 258 has to start a screen that
		// carries the same function code.
		Matrix.matrixCallBack.execute(activity, 258, "");
		assertEquals(258, shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", 0));
	}

	@Test
	public void loginOpensTheLoginScreenAndStoresTheSession() {
		assertEquals("not_login", sdk.getLoginSession());
		sdk.login();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(257, opened.getIntExtra("function_code", 0));
		// With SCR_ORIENTATION unset, the extra is expected to be true; the portrait test covers
		// the other case.
		assertTrue(opened.getBooleanExtra("screen_orientation", false));
		answer(LOGGED_IN);
		assertEquals(Arrays.asList("login 0"), events);
		assertEquals("tok", sdk.getLoginSession());
		// The answer has no user id, and the uid is expected to read as "0".
		assertEquals("0", sdk.getLoginUid());
	}

	@Test
	public void loginFailsWithCode4() {
		// An errno other than 0, an empty answer and text that is not JSON each have to produce
		// login 4.
		for (String data : new String[] {"{\"errno\":1}", "", "not json"}) {
			sdk.login();
			answer(data);
		}
		assertEquals(Arrays.asList("login 4", "login 4", "login 4"), events);
		assertFalse(sdk.hasLogin());
	}

	@Test
	public void portraitWhenScrOrientationSaysSo() {
		// The orientation is stored as an int prop, and portrait has to turn the extra to false.
		sdk.setPropInt("SCR_ORIENTATION", Configuration.ORIENTATION_PORTRAIT);
		sdk.login();
		assertFalse(Matrix.intent.getBooleanExtra("screen_orientation", true));
	}

	@Test
	public void payOpensThePayScreenAndReportsTheOrder() {
		login();
		OrderInfo order = pay(null);
		assertEquals(1025, functionCode());
		// The amount is price × count in hundredths: 6 × 2 gives 1200.
		assertEquals("1200", Matrix.intent.getStringExtra("amount"));
		assertEquals("p1", Matrix.intent.getStringExtra("product_id"));
		assertEquals("o1", Matrix.intent.getStringExtra("app_order_id"));
		answer("{\"error_code\":0}");
		assertEquals(2, order.getOrderStatus());
		assertEquals(Arrays.asList("order 2 null"), events);
		OrderInfo cents = new OrderInfo();
		// 0.53f is held slightly below 0.53, so truncating 0.53 × 100 would give 52; the test
		// expects 53.
		cents.setProductPrice(0.53f);
		cents.setCount(1);
		sdk.checkOrder(cents);
		assertEquals("53", Matrix.intent.getStringExtra("amount"));
	}

	@Test
	public void payWithoutLoginFailsWithoutAScreen() {
		pay(null);
		assertEquals(Arrays.asList("order 6 not login"), events);
		// Without a login no pay request reaches Matrix, so intent stays as null as setUp left it.
		assertNull(Matrix.intent);
	}

	@Test
	public void payAnswersSetTheOrderStatus() {
		login();
		// Expected: error_code 1 gives status 3 with its message, error_code 7 gives status 1 with
		// no reason, and an answer that is not JSON gives status 5 with a reason starting "json
		// error:".
		pay("{\"error_code\":1,\"error_msg\":\"cancelled\"}");
		pay("{\"error_code\":7}");
		pay("not json");
		assertEquals("order 3 cancelled", events.get(0));
		assertEquals("order 1 null", events.get(1));
		assertTrue(events.get(2).startsWith("order 5 json error:"));
		events.clear();
		// This error code has to log the player out first, then fail the order with status 3 and
		// the given reason, leaving hasLogin false.
		pay("{\"error_code\":4009911}");
		assertEquals(Arrays.asList("logout 0", "order 3 登录信息已失效，请重新登录"), events);
		assertFalse(sdk.hasLogin());
	}

	@Test
	public void switchAccountLogsOutThenInWithTheNewSession() {
		login();
		sdk.openManager();
		assertEquals(258, functionCode());
		// The new token replaces the old session, and the logout has to be reported before the
		// login.
		answer("{\"errno\":0,\"data\":{\"access_token\":\"tok2\"}}");
		assertEquals(Arrays.asList("logout 0", "login 0"), events);
		assertEquals("tok2", sdk.getLoginSession());
	}

	@Test
	public void switchAccountCancelledOrFailed() {
		sdk.openManager();
		// An answer without errno reports nothing; the next answer goes to the same kept callback,
		// and errno 3 reports login 4.
		answer("{}");
		assertTrue(events.isEmpty());
		answer("{\"errno\":3}");
		assertEquals(Arrays.asList("login 4"), events);
	}

	@Test
	public void exitViewReportsExitOnlyForWhich1Or2() {
		assertTrue(sdk.openExitView());
		assertEquals(2050, functionCode());
		// which 3 has to report nothing, while which 1 reports exit.
		answer("{\"which\":3}");
		assertTrue(events.isEmpty());
		answer("{\"which\":1}");
		assertEquals(Arrays.asList("exit"), events);
	}

	@Test
	public void exitKillsDestroysAndFinishes() {
		// Beyond finishing the Activity as SdkBase.exit does, the plug-in's exit is expected to
		// set Matrix's kill flag and call Matrix.destroy, which logs "destroy " plus the Activity.
		sdk.exit();
		assertTrue(Matrix.killAppTag);
		assertTrue(logged("destroy " + activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void upLoadUserInfoSendsTheStageAndDefaults() throws Exception {
		login();
		sdk.setPropStr("USERINFO_STAGE", "USERINFO_STAGE_ENTER_SERVER");
		sdk.setPropStr("USERINFO_HOSTID", "3");
		sdk.setPropStr("USERINFO_NAME", "hero");
		// A balance that parses as a JSON array is expected as a JSONArray; friend text that does
		// not parse falls back to the default string.
		sdk.setPropStr("USERINFO_BALANCE", "[{\"gold\":5}]");
		sdk.setPropStr("USERINFO_FRIEND", "not an array");
		sdk.upLoadUserInfo();
		assertEquals("enterServer", Matrix.statParams.get("type"));
		// The zone id is expected as the Integer 3 parsed from "3"; the unset hostname and vip
		// fall back to defaults.
		assertEquals(3, Matrix.statParams.get("zoneid"));
		assertEquals("hero", Matrix.statParams.get("rolename"));
		assertEquals("0", Matrix.statParams.get("roleid"));
		assertEquals("无", Matrix.statParams.get("zonename"));
		assertEquals(0, Matrix.statParams.get("vip"));
		assertEquals(5, ((JSONArray) Matrix.statParams.get("balance")).getJSONObject(0).getInt("gold"));
		assertEquals("无", Matrix.statParams.get("friendlist"));
	}

	@Test
	public void upLoadUserInfoSendsNothingForAnUnknownStage() {
		sdk.setPropStr("USERINFO_STAGE", "USERINFO_STAGE_OTHER");
		sdk.upLoadUserInfo();
		// An unknown stage sends nothing, so statParams stays null.
		assertNull(Matrix.statParams);
	}

	@Test
	public void updateRankSendsScoreAndRank() {
		sdk.updateRank("r1", 1500);
		assertEquals(516, functionCode());
		// The score double is sent as text, so 1500 becomes "1500.0".
		assertEquals("1500.0", Matrix.intent.getStringExtra("score"));
		assertEquals("r1", Matrix.intent.getStringExtra("topnid"));
	}

	@Test
	public void antiAddictionOpensRealNameRegistration() {
		login();
		sdk.antiAddiction("tok");
		assertEquals(2052, functionCode());
		// Answering request 2052 with status 0 has to open request 260 carrying the logged-in uid
		// "0".
		answer("{\"error_code\":0,\"content\":{\"ret\":[{\"status\":0}]}}");
		assertEquals(260, functionCode());
		assertEquals("0", Matrix.intent.getStringExtra("qihoo_user_id"));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// Each call has to reach the Matrix method of the same name, which logs that name and the
		// Activity.
		sdk.sdkOnStart();
		sdk.sdkOnResume();
		sdk.sdkOnPause();
		sdk.sdkOnStop();
		sdk.sdkOnRestart();
		sdk.sdkOnNewIntent(new Intent());
		sdk.sdkOnActivityResult(1, 2, null);
		for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent"}) {
			assertTrue(call, logged(call + " " + activity));
		}
		// onActivityResult logs the request and result codes after the Activity, here " 1 2".
		assertTrue(logged("onActivityResult " + activity + " 1 2"));
	}

	@Test
	public void channelAndVersions() {
		assertEquals("360_assistant", sdk.getChannel());
		assertEquals("1.8.0_542", sdk.getSDKVersion());
		assertEquals("1.8.0_542", sdk.getUniSDKVersion());
	}

	/**
	 * Needs tag "Matrix" and an exact message, built as Matrix.log builds it: call, a space, then
	 * the argument, as in "onStart " + activity.
	 */
	private static boolean logged(String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if ("Matrix".equals(item.tag) && msg.equals(item.msg)) {
				return true;
			}
		}
		return false;
	}
}
