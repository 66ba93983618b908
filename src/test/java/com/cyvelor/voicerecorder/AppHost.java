/*
 * startMain returns a set-up MainActivity that is already bound to a real VoiceRecorderService,
 * and keeps that service in a static field for the tests to query and stop.
 */
package com.cyvelor.voicerecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of starting the app: Robolectric creates no bound service itself, so the
 * service is built here and its binder handed to MainActivity's bindService.
 */
final class AppHost {
	static VoiceRecorderService service;

	static ActivityController<MainActivity> startMain() {
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(VoiceRecorderService.class).create().get();
		// The binder is registered before the activity is built, so a bind made during setup finds
		// it.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, VoiceRecorderService.class), service.onBind(null));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Runs queued main-thread work, such as the connection callback, before the caller
		// inspects anything.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}
}
