// Stand-in for the JPush push SDK, which can't be had here: it logs each call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "JPushInterface";

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d(TAG, "init");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void resumePush(Context context) {
		Log.d(TAG, "resumePush");
	}
}
