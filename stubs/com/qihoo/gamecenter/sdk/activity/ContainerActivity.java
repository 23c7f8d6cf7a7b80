// Stand-in for the 360 game SDK, which can't be had here: the 360 screen, empty.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
