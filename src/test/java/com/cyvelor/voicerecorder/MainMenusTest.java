/*
 * Robolectric tests for the dialogs MainActivity shows on back and before recording, and for its
 * promotion hint. Helpers fake installed packages, press a button in the latest dialog and run the
 * looper, read a dialog's message, name the next started activity, and send back. Microphone feeds
 * audio so that a recording is really under way, RecorderPrefs sets the record count, and
 * AppWallPrefs places the hint's last shown time.
 */
package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelor.common.appwall.AppWallActivity;
import com.cyvelor.common.appwall.AppWallPrefs;
import com.cyvelor.common.customdialog.IdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenusTest {
	Application app = RuntimeEnvironment.getApplication();

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Registers only a package name with the shadow package manager, which is enough for the
		// package to count as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static Dialog pressDialogButton(int buttonId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(buttonId).performClick();
		// Runs work posted by the click, such as starting an activity, before returning.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(IdResources.dlg_msg)).getText().toString();
	}

	static String startedClass(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static void back(MainActivity activity) {
		// onKeyDown is called directly, with no dispatch through the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backWhileRecordingOffersMoreAppsOrExit() throws Exception {
		Microphone microphone = Microphone.install();
		MainActivity activity = AppHost.startMain().get();
		activity.findViewById(R.id.record_btn).performClick();
		// Waiting for one handled buffer makes sure the recording is under way before back is
		// sent.
		microphone.feed(1);
		back(activity);
		// The negative button opens the app wall; the message is read from the same dialog after
		// the press.
		assertEquals(app.getString(R.string.exit_recording), message(pressDialogButton(IdResources.negativeButton)));
		assertEquals(AppWallActivity.class.getName(), startedClass(activity));

		back(activity);
		pressDialogButton(IdResources.positiveButton);
		// Exit unbinds the connection, but the recording keeps running in the service, so it is
		// stopped by hand below.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		assertTrue(activity.isFinishing());
		assertTrue(AppHost.service.isRecording());
		AppHost.service.stopRecording();
	}

	@Test
	public void backWhileIdleListsThreeMissingAppsToOpenInTheStoreOrExits() {
		install("com.cyvelor.voicecallrecorder");
		MainActivity activity = AppHost.startMain().get();
		back(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView apps = dialog.findViewById(IdResources.promote_list);
		// With one promoted app installed, three others are offered, led by the voice changer.
		assertEquals(3, apps.getAdapter().getCount());
		apps.performItemClick(null, 0, 0);
		assertEquals(Uri.parse("market://details?id=com.androidrocker.voicechanger"),
				shadowOf(activity).getNextStartedActivity().getData());
		pressDialogButton(IdResources.positiveButton);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theRatingPromptComesOnEveryEighthPressUntilNever() throws Exception {
		Microphone microphone = Microphone.install();
		MainActivity activity = AppHost.startMain().get();
		View record = activity.findViewById(R.id.record_btn);
		// The counts 5 and 13 lie eight apart, and with either of them the next record press shows
		// the rating prompt before anything records.
		RecorderPrefs.setRecordCount(app, 5);
		record.performClick();
		// The positive button starts no recording and keeps the prompt enabled.
		assertEquals(app.getString(R.string.common_give_5_start_prompt), message(pressDialogButton(IdResources.positiveButton)));
		assertFalse(AppHost.service.isRecording());
		assertTrue(RecorderPrefs.getPromptReview(app));

		RecorderPrefs.setRecordCount(app, 13);
		record.performClick();
		pressDialogButton(IdResources.negativeButton);
		assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
				shadowOf(activity).getNextStartedActivity().getData());

		RecorderPrefs.setRecordCount(app, 5);
		record.performClick();
		// The neutral button turns the prompt off, so the same count of 5 then lets recording
		// start at once.
		pressDialogButton(IdResources.neutralButton);
		assertFalse(RecorderPrefs.getPromptReview(app));
		RecorderPrefs.setRecordCount(app, 5);
		record.performClick();
		assertTrue(AppHost.service.isRecording());
		microphone.feed(1);
		record.performClick();
	}

	@Test
	public void thePromoteHintOpensTheAppWallAndHidesFor48Hours() {
		// A last shown time of 0 is long past, so the hint shows.
		AppWallPrefs.setLastShownTime(app, 0);
		ActivityController<MainActivity> controller = AppHost.startMain();
		MainActivity activity = controller.get();
		View hint = activity.findViewById(R.id.promote_hint);
		assertEquals(View.VISIBLE, hint.getVisibility());
		hint.performClick();
		assertEquals(AppWallActivity.class.getName(), startedClass(activity));
		// After the wall has been opened, a resume keeps the hint hidden.
		controller.pause().resume();
		assertEquals(View.INVISIBLE, hint.getVisibility());

		// 49 hours ago lies past the 48-hour window, so a resume shows the hint again.
		AppWallPrefs.setLastShownTime(app, System.currentTimeMillis() - 49 * 3600 * 1000L);
		controller.pause().resume();
		assertEquals(View.VISIBLE, hint.getVisibility());
	}
}
