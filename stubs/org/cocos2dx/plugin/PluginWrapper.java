// Stand-in for the Cocos2d-x plugin wrapper, which this project does not hold: it keeps what it is handed and logs each call.
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class PluginWrapper {

	private static final String TAG = "PluginWrapper";
	public static Context sContext;
	public static GLSurfaceView sGLSurfaceView;

	public static void init(Context context) {
		sContext = context;
		Log.d(TAG, "init");
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
		sGLSurfaceView = view;
		Log.d(TAG, "setGLSurfaceView");
	}

	public static void OnCreate() {
		Log.d(TAG, "OnCreate");
	}

	public static void Pause() {
		Log.d(TAG, "Pause");
	}

	public static void Resume() {
		Log.d(TAG, "Resume");
	}

	public static void Destory() {
		Log.d(TAG, "Destory");
	}
}
