/*
 * Keeps a channel plug-in's string property table, its login state and the four listeners the game
 * registers. Integer properties are stored as decimal text and parsed back on read, and the login
 * state is just the LOGIN_STAT property. Each *Done method forwards a result to its listener, and
 * channel subclasses supply the abstract operations and call these methods when the channel
 * answers.
 */
package com.netease.ntunisdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.HashMap;

// The base of a channel plug-in: its property table, its login state and the game's listeners.
public abstract class SdkBase {
	/**
	 * exit casts this to Activity, so the plug-in has to be built with an Activity for exit to
	 * work.
	 */
	protected Context myCtx;

	/**
	 * Every value is a string, whether set by setPropStr or setPropInt.
	 */
	private final HashMap<String, String> props = new HashMap<String, String>();
	private OnLoginDoneListener loginListener;
	private OnLogoutDoneListener logoutListener;
	private OnOrderCheckListener orderListener;
	private OnExitListener exitListener;

	public SdkBase(Context ctx) {
		myCtx = ctx;
	}

	public void setPropStr(String key, String value) {
		props.put(key, value);
	}

	public String getPropStr(String key) {
		// A missing key reads as the empty string.
		return getPropStr(key, "");
	}

	public String getPropStr(String key, String defaultValue) {
		String value = props.get(key);
		return value == null ? defaultValue : value;
	}

	public void setPropInt(String key, int value) {
		props.put(key, Integer.toString(value));
	}

	public int getPropInt(String key, int defaultValue) {
		try {
			// props.get returns null for a missing key and Integer.parseInt(null) throws
			// NumberFormatException, so a missing key and text such as "abc" both give
			// defaultValue; "1" gives 1.
			return Integer.parseInt(props.get(key));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean hasLogin() {
		// True only when LOGIN_STAT parses to exactly 1; a missing or different value means not
		// logged in.
		return getPropInt("LOGIN_STAT", 0) == 1;
	}

	public void resetCommonProp() {
		// Removing the three login keys makes hasLogin false afterwards; all other props, such as
		// feature flags, stay.
		props.remove("SESSION");
		props.remove("UIN");
		props.remove("LOGIN_STAT");
	}

	public String getDeviceId() {
		// Reads ANDROID_ID through the content resolver of the context given to the constructor.
		return Settings.Secure.getString(myCtx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void setLoginListener(OnLoginDoneListener listener) {
		loginListener = listener;
	}

	public void setLogoutListener(OnLogoutDoneListener listener) {
		logoutListener = listener;
	}

	public void setOrderListener(OnOrderCheckListener listener) {
		orderListener = listener;
	}

	public void setExitListener(OnExitListener listener) {
		exitListener = listener;
	}

	public void loginDone(int code) {
		// Each *Done method does nothing when no listener is set, so a result reported before
		// registration is dropped instead of throwing.
		if (loginListener != null) {
			loginListener.loginDone(code);
		}
	}

	public void logoutDone(int code) {
		if (logoutListener != null) {
			logoutListener.logoutDone(code);
		}
	}

	public void checkOrderDone(OrderInfo order) {
		if (orderListener != null) {
			orderListener.orderCheckDone(order);
		}
	}

	public void exitDone() {
		if (exitListener != null) {
			exitListener.onExit();
		}
	}

	// Finishes the Activity that the SDK was created with.
	public void exit() {
		((Activity) myCtx).finish();
	}

	/**
	 * Operations each channel implements; the tests show how the channel in use is expected to
	 * behave.
	 */
	public abstract void init(OnFinishInitListener listener);
	public abstract void login();
	public abstract void logout();
	public abstract String getLoginSession();
	public abstract String getLoginUid();
	public abstract void checkOrder(OrderInfo order);
	public abstract void openManager();
	public abstract boolean openExitView();
	public abstract String getChannel();
	public abstract void upLoadUserInfo();
	public abstract void updateRank(String rankType, double score);
	public abstract void antiAddiction(String accessToken);
	public abstract void doSdkRealNameRegister();
	public abstract void setFloatBtnVisible(boolean visible);
	public abstract String getSDKVersion();
	public abstract String getUniSDKVersion();
	public abstract void sdkOnResume();
	public abstract void sdkOnStart();
	public abstract void sdkOnPause();
	public abstract void sdkOnStop();
	public abstract void sdkOnRestart();
	public abstract void sdkOnActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void sdkOnNewIntent(Intent intent);
}
