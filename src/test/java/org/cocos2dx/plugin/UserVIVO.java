package org.cocos2dx.plugin;

// A channel's login plugin, for the tests only: records what RenraTro hands it
public class UserVIVO {

	public static String loginResult;
	public static boolean failed;

	public void loginSucceed(String result) {
		loginResult = result;
	}

	public static void loginFailed() {
		failed = true;
	}
}
