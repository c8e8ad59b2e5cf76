/*
 * Runs RenraTro under Robolectric by launching whatever activity the manifest names as launcher.
 * The tests check startup wiring, wake-lock handling across pause and resume and the static lock
 * toggles, the back-key exit dialog, process exit, login-result forwarding and the version lookup.
 * The tests share static state (RenraTro.msGameMain, the UserVIVO fields, the security manager),
 * so each one resets the statics it reads.
 */
package com.renratro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TalkingDataGA;

import java.security.Permission;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.cocos2dx.plugin.UserVIVO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RenraTroTest {

	// Launches the manifest's launcher activity, as Android would
	private ActivityController<? extends Activity> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so each test begins with a
		// resumed activity.
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		assertTrue(activity.getApplication() instanceof MarioPluginApplication);
		// Startup stores the activity in the static msGameMain, which the static lock and close
		// methods act on.
		assertSame(activity, RenraTro.msGameMain);
		assertEquals(1, TalkingDataGA.sPlatformType);
		// The first child of the content frame is the view that onCreate passed to setContentView.
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		assertSame(view, PluginWrapper.sGLSurfaceView);
	}

	@Test
	public void pauseAndResumeApplyTheWakeLock() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		RenraTro activity = (RenraTro) controller.get();
		// This acts on msGameMain, which launch just set to this activity.
		RenraTro.DisableAutoLockScreen();
		PowerManager.WakeLock lock = activity.mWakeLock;
		controller.pause();
		assertFalse(lock.isHeld());
		// Pausing both releases the lock and clears the field, so the lock seen after resume is a
		// new object.
		assertNull(activity.mWakeLock);
		controller.resume();
		lock = activity.mWakeLock;
		assertTrue(lock.isHeld());
		// Full teardown releases the lock that resume acquired.
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
	}

	@Test
	public void keepsTheScreenOn() throws Exception {
		RenraTro activity = (RenraTro) launch().get();
		// No lock exists until DisableAutoLockScreen is called.
		assertNull(activity.mWakeLock);
		RenraTro.DisableAutoLockScreen();
		PowerManager.WakeLock lock = activity.mWakeLock;
		assertTrue(lock.isHeld());
		RenraTro.EnableAutoLockScreen();
		assertFalse(lock.isHeld());
		assertNull(activity.mWakeLock);
	}

	@Test
	public void backKeyAsksBeforeExit() throws Exception {
		Activity activity = launch().get();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("退出游戏", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the posted dismissal before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// Other keys are not consumed and open no dialog, so the latest dialog is still the first
		// one.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertSame(dialog, ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void closesTheGame() throws Exception {
		Activity activity = launch().get();
		int[] status = { -1 };
		// System.exit reaches checkExit, which records the status and throws so the test JVM
		// survives; the empty checkPermission lets every other check pass, including the reset in
		// the finally block.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			assertThrows(SecurityException.class, RenraTro::onCloseGame);
		} finally {
			// Removing the manager keeps it from affecting later tests.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
		// The activity is finished before the exit call.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void handsTheLoginResultToTheChannel() throws Exception {
		RenraTro activity = (RenraTro) launch().get();
		// Resetting first keeps values left by other tests from deciding the asserts.
		UserVIVO.loginResult = null;
		UserVIVO.failed = false;
		// RESULT_OK hands the LoginResult extra to loginSucceed.
		activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("LoginResult", "ok"));
		assertEquals("ok", UserVIVO.loginResult);
		assertFalse(UserVIVO.failed);
		// RESULT_CANCELED, even with a null intent, reaches the static loginFailed.
		activity.onActivityResult(0, Activity.RESULT_CANCELED, null);
		assertTrue(UserVIVO.failed);
	}

	@Test
	public void givesTheVersion() throws Exception {
		RenraTro.msGameMain = null;
		// With no activity, getVersion falls back to a fixed default.
		assertEquals("1.0.0", RenraTro.getVersion());
		launch();
		// After launch the reported version changes, so the value comes from the running activity.
		assertEquals("1.0", RenraTro.getVersion());
	}
}
