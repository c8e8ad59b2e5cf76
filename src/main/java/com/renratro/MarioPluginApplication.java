/*
 * Application subclass with no members, so it keeps the platform's default behaviour.
 */
package com.renratro;

import android.app.Application;

public class MarioPluginApplication extends Application {
}
