// Stand-in for the 360 game SDK, which can't be had here: only what the plug-in calls.
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {
	public interface MatrixCallBack {
		void execute(Context context, int functionCode, String functionParams);
	}
}
