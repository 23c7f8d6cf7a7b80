// Stand-in for the 360 game SDK, which can't be had here: only what the plug-in calls.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
