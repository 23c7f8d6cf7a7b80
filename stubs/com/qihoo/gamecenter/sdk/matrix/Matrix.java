// Stand-in for the 360 game SDK, which can't be had here: it shows no 360 screen and answers nothing
// by itself. It opens the requested screen, logs each call and keeps what it was handed in the public
// fields below, so that whoever plays the 360 side answers through the kept callbacks.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;

public class Matrix {
	private static final String TAG = "Matrix";

	public static CPCallBackMgr.MatrixCallBack matrixCallBack;
	public static Intent intent;
	public static IDispatcherCallback callback;
	public static HashMap<String, Object> statParams;
	public static boolean killAppTag;

	private static void log(String call, Object arg) {
		Log.d(TAG, call + " " + arg);
	}

	public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack) {
		log("setActivity", activity);
		matrixCallBack = callBack;
	}

	private static void keep(String call, Intent request, IDispatcherCallback dispatcherCallback) {
		log(call, request.getExtras());
		intent = request;
		callback = dispatcherCallback;
	}

	public static void invokeActivity(Context context, Intent request, IDispatcherCallback dispatcherCallback) {
		keep("invokeActivity", request, dispatcherCallback);
		context.startActivity(request);
	}

	public static void execute(Context context, Intent request, IDispatcherCallback dispatcherCallback) {
		keep("execute", request, dispatcherCallback);
	}

	public static void setKillAppTag(boolean tag) {
		log("setKillAppTag", tag);
		killAppTag = tag;
	}

	public static void destroy(Activity activity) {
		log("destroy", activity);
	}

	public static void statEventInfo(Context context, HashMap<String, Object> params) {
		log("statEventInfo", params);
		statParams = params;
	}

	public static void onResume(Activity activity) {
		log("onResume", activity);
	}

	public static void onStart(Activity activity) {
		log("onStart", activity);
	}

	public static void onPause(Activity activity) {
		log("onPause", activity);
	}

	public static void onStop(Activity activity) {
		log("onStop", activity);
	}

	public static void onRestart(Activity activity) {
		log("onRestart", activity);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", activity + " " + requestCode + " " + resultCode);
	}

	public static void onNewIntent(Activity activity, Intent newIntent) {
		log("onNewIntent", activity);
	}
}
