// Stand-in for the TalkingData analytics SDK, which can't be had here: it logs each call.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {

	private static final String TAG = "TalkingDataGA";
	public static int sPlatformType;

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}
}
