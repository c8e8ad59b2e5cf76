/*
 * Runs the game's Android activity on top of Cocos2dxActivity. It loads the native library and
 * ties PluginWrapper, TalkingDataGA and JPushInterface into the lifecycle. It also forwards
 * lifecycle, back-key and activity-result events to optional org.cocos2dx.plugin channel classes
 * found by reflection, and a missing class or method is skipped without notice, so the activity
 * runs with whichever plugins are packaged. The static msGameMain, set in onCreate, lets the
 * static helpers reach the activity, while mAutoLockScreen and mWakeLock decide whether a screen
 * wake lock is held while resumed.
 */
package com.renratro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.tendcloud.tenddata.TalkingDataGA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;

public class RenraTro extends Cocos2dxActivity {

	static {
		// This runs once when the class loads, so nativeInit can be resolved when onCreate calls
		// it.
		System.loadLibrary("game");	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The default lets the screen lock. onResume passes this flag to updatePowerManager, so no
		// wake lock is held unless DisableAutoLockScreen clears the flag.
		mAutoLockScreen = true;
		try {
			Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserTX");
			if (null != myClass) {
				Method method1 = myClass.getMethod("bindPayService");
				// invoke ignores its target for static methods, so passing the Class object works
				// only when bindPayService is static. Any reflection failure is swallowed and
				// startup continues.
				method1.invoke(myClass);
			}
	
		} catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
		} 
		

		// msGameMain is set before plugin and native setup, so from here on the static helpers
		// such as getVersion and DisableAutoLockScreen can reach this activity.
		msGameMain = this;

		TalkingDataGA.sPlatformType = 1;

		// pluginwrapper
		PluginWrapper.init(this);
		nativeInit();
		PluginWrapper.OnCreate();

		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}

	

	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The surface view is handed to PluginWrapper before Cocos2dxActivity receives it.
		PluginWrapper.setGLSurfaceView(glSurfaceView);	
		return glSurfaceView;
	}

	@Override
	protected void onDestroy() {
		// Passing true releases any wake lock without taking a new one.
		updatePowerManager(true);
		PluginWrapper.Destory();

		super.onDestroy();
	
	}



	protected void onPause() {
		try {
			Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserHW");
			if (null != myClass) {
				Method method1 = myClass.getMethod("hideSmallWindows");
				method1.invoke(myClass);
			}
	
		} catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
		} 
		
		try{
			Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserWDJ");
			if (null != myClass) {
				Method method1 = myClass.getMethod("onPause");
				method1.invoke(myClass);
			}
		}catch(ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			  
		}

	
		
		try {
				Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserOPPO");
				if (null != myClass) {
					try{
						// getDeclaredMethod finds a method declared on UserOPPO itself, even a
						// non-public one, but not an inherited one, which differs from the
						// getMethod used in onResume. This inner try catches its failures, and the
						// outer try handles only a missing class.
						Method method1 = myClass.getDeclaredMethod("onPause");
						method1.invoke(myClass);	
					}catch(NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
					}
				}
		} catch (ClassNotFoundException e) {
		} 
		

		TalkingDataGA.onPause(this);
		PluginWrapper.Pause();
		// The wake lock is dropped while paused, and onResume takes it again if mAutoLockScreen is
		// false.
		updatePowerManager(true);
		
		super.onPause();
		JPushInterface.onPause(this);
	}

	protected void onResume() {
		
		try {
			Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserHW");
			if (null != myClass) {
				Method method1 = myClass.getMethod("showSmallWindow");
				method1.invoke(myClass);
			}
	
		} catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
		} 
		
		try{
			Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserWDJ");
			if (null != myClass) {
				Method method1 = myClass.getMethod("onResume");
				method1.invoke(myClass);	
			}
		}catch(ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			  
		}

		try{
			Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserNd91");
			if (null != myClass) {
				Method method1 = myClass.getMethod("onResume");
				method1.invoke(myClass);	
			}
		}catch(ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			  
		}
		
		
		try{
			Class<?> myClass = Class.forName("org.cocos2dx.plugin.UserOPPO");
			if (null != myClass) {
				Method method1 = myClass.getMethod("onResume");
				method1.invoke(myClass);	
			}
		}catch(ClassNotFoundException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {	  
		}
		
	
	
		PluginWrapper.Resume();
		// The stored flag is applied again here, so a DisableAutoLockScreen request lasts across
		// pause and resume.
		updatePowerManager(mAutoLockScreen);
		
		TalkingDataGA.onResume(this);
		super.onResume();
		JPushInterface.onResume(this);
	}

	// Releases any held wake lock and, if auto lock is off, keeps the screen on
	private void updatePowerManager(boolean bAutoLockScreenOn) {
		// Releasing first means at most one lock is held. Without this step, repeated calls would
		// leave earlier locks acquired with no reference left to release them.
		if (null != mWakeLock) {
			mWakeLock.release();
			mWakeLock = null;
		}

		if (!bAutoLockScreenOn) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
			mWakeLock.acquire();
		}

	}

	public static void DisableAutoLockScreen() {
		// This reads msGameMain without a null check, so it throws if called before onCreate. The
		// wake lock changes at once instead of waiting for onResume.
		msGameMain.mAutoLockScreen = false;
		msGameMain.updatePowerManager(msGameMain.mAutoLockScreen);
	}

	public static void EnableAutoLockScreen() {
		msGameMain.mAutoLockScreen = true;
		msGameMain.updatePowerManager(msGameMain.mAutoLockScreen);
	}
	
	
	
	static public void onCloseGame() {
		JPushInterface.resumePush(msGameMain);
		
		PluginWrapper.Destory();
		
		msGameMain.finish();
		// System.exit(0) ends the process as soon as finish() returns, so onDestroy cannot be
		// relied on, and the cleanup above runs first.
		System.exit(0);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bFunctionHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			//91 sdk
			Class<?> myClass = null;
			Method method = null;
			try{
				// Each class variable is set as soon as forName succeeds. A packaged plugin whose
				// exit method is missing or throws therefore still suppresses the dialog below.
				myClass = Class.forName("org.cocos2dx.plugin.UserNd91");
				if (null != myClass) {
					method = myClass.getMethod("ndExit");
					method.invoke(myClass);
				}
			}catch (ClassNotFoundException |IllegalArgumentException |IllegalAccessException |InvocationTargetException |NoSuchMethodException e) {	 
			}
			
			//360 sdk
			Class<?> qhQuickClass = null;
			try {
				qhQuickClass = Class.forName("org.cocos2dx.plugin.UserQH360");
				if (null != qhQuickClass) {
					Method method1 = qhQuickClass.getMethod("doSdkQuit");
					method1.invoke(qhQuickClass);
				}
			} catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			} 

			//uc sdk
			Class<?> ucQuickClass = null;
			try {
				ucQuickClass = Class.forName("org.cocos2dx.plugin.UserUC");
				if (null != ucQuickClass) {
					Method method1 = ucQuickClass.getMethod("exitSDK");
					method1.invoke(ucQuickClass);
				}
			} catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
			} 

			// no channel SDK handles exit, so ask the player ourselves
			if (null == qhQuickClass && null == myClass && null == ucQuickClass) {
				AlertDialog dlg = new AlertDialog.Builder(msGameMain)
						.setTitle("退出游戏")
						.setMessage("上仙真的想退出游戏吗?")
						.setPositiveButton("YES",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {
										// YES goes through onCloseGame. NO has an empty handler,
										// so the dialog just closes.
										onCloseGame();
									}
								})
						.setNegativeButton("NO",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).create();
				dlg.show();

			}
			// The back key is always consumed and never reaches Cocos2dxActivity, whether or not a
			// dialog was shown.
			bFunctionHandled = true;

		} else {
			// Keys other than back keep Cocos2dxActivity's handling and its return value.
			bFunctionHandled = super.onKeyDown(keyCode, event);
		}

		return bFunctionHandled;
	}

	
	protected void onStop() {
		// super.onStop runs before the UserNd91 callback, the reverse of the plugin-first order in
		// onPause.
		super.onStop();
		Class<?> nd91QuickClass = null;
		try{
			nd91QuickClass = Class.forName("org.cocos2dx.plugin.UserNd91");
			if(null !=nd91QuickClass){
				Method method1 = nd91QuickClass.getMethod("onStop");
				method1.invoke(nd91QuickClass);
			}	
			
		}catch(ClassNotFoundException | IllegalArgumentException |IllegalAccessException | InvocationTargetException | NoSuchMethodException e){
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		
        //java reflect call vivo
        Class<?> refClass = null;
        String loginResult = null;
        
		try {
			refClass = Class.forName("org.cocos2dx.plugin.UserVIVO");
			if (null != refClass) {
				// Only requestCode 0 is handled. RESULT_OK reads the LoginResult extra and calls
				// loginSucceed on a new UserVIVO instance, which needs an accessible no-arg
				// constructor. Any other result code calls loginFailed statically.
				if (requestCode == 0) {
					if (resultCode == RESULT_OK) {
						loginResult= data.getStringExtra("LoginResult");
						Method method = refClass.getMethod("loginSucceed", String.class);
						method.invoke(refClass.newInstance(), loginResult);
					} else {
						Method method = refClass.getMethod("loginFailed");
						method.invoke(refClass);
					}
				}
			}

		} catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException| InvocationTargetException | NoSuchMethodException | InstantiationException e) {
		} 
        
    }

	public static String getVersion() {

		// This fallback is returned when msGameMain is not set yet or the package lookup fails.
		String strVersionName = "1.0.0";
		if (null != msGameMain) {
			PackageManager pm = msGameMain.getPackageManager();
			if (null != pm) {
				try {
					PackageInfo info = pm.getPackageInfo(msGameMain.getPackageName(), 0);
					if (null != info) {
						strVersionName = info.versionName;
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

			}
		}
		return strVersionName;
	}


	/**
	 * Non-null only while a wake lock is held. In this class only updatePowerManager sets it.
	 */
	protected PowerManager.WakeLock mWakeLock;
	/**
	 * True lets the screen lock, and false keeps a bright-screen wake lock while the activity is
	 * resumed.
	 */
	protected boolean mAutoLockScreen;

	/**
	 * Set in onCreate and never cleared. It is null before then, and every static helper except
	 * getVersion dereferences it without a check.
	 */
	static RenraTro msGameMain;

	/**
	 * Implemented in the library loaded by the static block. onCreate calls it once, between
	 * PluginWrapper.init and PluginWrapper.OnCreate.
	 */
	private static native void nativeInit();

}
