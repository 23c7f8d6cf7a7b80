/*
 * Plays one whole session of the plug-in under Robolectric, printing each result. Listeners that
 * print are set first, then init, login, payment, user-info upload and exit are called in turn.
 * After each call that opens a 360 request, the game answers it at once through Matrix.callback
 * with a JSON string, which sends control back into the plug-in and out through the listeners.
 */
package com.netease.ntunisdk;

import android.app.Activity;

import com.netease.ntunisdk.base.OrderInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The example game: it creates the plug-in with its Activity, runs each job and prints what the plug-in
// answers. It plays the 360 side too, answering the stand-in's screens as a player would.
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	@Test
	public void play() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Sdk360 sdk = new Sdk360(activity);
		sdk.setLoginListener(code -> System.out.println("login: " + code));
		sdk.setLogoutListener(code -> System.out.println("logout: " + code));
		sdk.setOrderListener(order -> System.out.println("order " + order.getOrderId() + ": status "
				+ order.getOrderStatus() + ", reason " + order.getOrderErrReason()));
		// The listener calls sdk.exit, so answering the exit view with which 1 finishes the
		// Activity, as the print after that answer shows.
		sdk.setExitListener(() -> {
			System.out.println("exit: the player leaves");
			sdk.exit();
		});

		sdk.sdkOnStart();
		sdk.sdkOnResume();
		sdk.init(code -> System.out.println("init: " + code));

		sdk.login();
		// Matrix.callback holds only the callback of the latest request, so each answer has to
		// come before the next request replaces it.
		Matrix.callback.onFinished("{\"errno\":0,\"data\":{\"access_token\":\"example-token\"}}");
		System.out.println("session: " + sdk.getLoginSession() + ", uid: " + sdk.getLoginUid());

		OrderInfo order = new OrderInfo();
		order.setOrderId("order-1");
		order.setProductId("gold-60");
		order.setProductName("60 gold");
		order.setProductPrice(6f);
		order.setCount(1);
		sdk.checkOrder(order);
		// The amount extra is read from the request intent that Matrix kept for the pay screen.
		System.out.println("pay screen asks for " + Matrix.intent.getStringExtra("amount") + " fen");
		Matrix.callback.onFinished("{\"error_code\":1,\"error_msg\":\"the player cancelled\"}");

		sdk.setPropStr("USERINFO_STAGE", "USERINFO_STAGE_ENTER_SERVER");
		sdk.setPropStr("USERINFO_HOSTID", "1");
		sdk.setPropStr("USERINFO_HOSTNAME", "server 1");
		sdk.setPropStr("USERINFO_NAME", "hero");
		sdk.setPropStr("USERINFO_GRADE", "10");
		sdk.upLoadUserInfo();
		System.out.println("user info sent: " + Matrix.statParams);

		sdk.openExitView();
		Matrix.callback.onFinished("{\"which\":1}");
		System.out.println("activity finishing: " + activity.isFinishing());
		// A null result intent is passed on, since nothing comes back from a real screen.
		sdk.sdkOnActivityResult(0, Activity.RESULT_OK, null);
		sdk.sdkOnPause();
		sdk.sdkOnStop();
	}
}
