/*
 * Robolectric tests for OptionsActivity and SettingsActivity. Each test clicks a button and checks
 * the activity intent it started, answering dialogs through the MainMenusTest helpers. They cover
 * rating, the feedback mail, sharing, moving between screens, the about dialog, launching the
 * voice changer or its store page, and the pulse of the promo icon.
 */
package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.cyvelor.common.appwall.AppWallActivity;
import com.cyvelor.common.customdialog.IdResources;
import com.cyvelor.common.skins.SkinsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsAndSettingsTest {
	Context app = RuntimeEnvironment.getApplication();

	static Intent press(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns null when nothing was started; reading takes the intent off the shadow's queue,
		// so each press sees only its own intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		// The intent from this press is ignored; the store page comes from the dialog's negative
		// button.
		press(options, R.id.rate_button);
		Dialog dialog = MainMenusTest.pressDialogButton(IdResources.negativeButton);
		assertEquals(app.getString(R.string.common_give_5_start_prompt), MainMenusTest.message(dialog));
		assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
				shadowOf(options).getNextStartedActivity().getData());
	}

	@Test
	public void feedbackMailsWithTheAppsNameAsSubject() {
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		press(options, R.id.feedback_button);
		// The negative button sends the mail.
		MainMenusTest.pressDialogButton(IdResources.negativeButton);
		Intent mail = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// Only the mailto scheme is checked, not the address.
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(app.getString(R.string.voice_recorder_app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareOffersTheAppsLink() {
		Intent chooser = press(Robolectric.setupActivity(OptionsActivity.class), R.id.share_button);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text fills common_share_content with the app name and its web store link.
		assertEquals(app.getString(R.string.common_share_content, app.getString(R.string.voice_recorder_app_name),
				"https://play.google.com/store/apps/details?id=" + app.getPackageName()), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void optionsOpensSettingsAndBackCloses() {
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		assertEquals(SettingsActivity.class.getName(), press(options, R.id.options_button).getComponent().getClassName());
		press(options, R.id.back_btn);
		assertTrue(options.isFinishing());
	}

	@Test
	public void theLoadingImageHidesWhenTheAdAnswers() {
		OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
		// Read right after setup, with no looper time advanced.
		assertEquals(View.GONE, options.findViewById(R.id.loading_image).getVisibility());
	}

	@Test
	public void aboutShowsNameVersionAndAddressAndMoreAppsOpensTheAppWall() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		press(settings, R.id.about_btn);
		Dialog dialog = MainMenusTest.pressDialogButton(IdResources.negativeButton);
		// The about format is filled with the app name, version 1.0 and the given support address.
		assertEquals(app.getString(R.string.common_about_content_fmt, app.getString(R.string.voice_recorder_app_name),
				"1.0", "support@developer.example"), MainMenusTest.message(dialog));
		// The dialog's negative button then starts the app wall.
		assertEquals(AppWallActivity.class.getName(), MainMenusTest.startedClass(settings));
	}

	@Test
	public void voiceChangerOpensThatAppElseItsStorePage() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		// Without the app installed the button opens its store page; after the install it starts
		// that app's MainActivity directly.
		assertEquals(Uri.parse("market://details?id=com.androidrocker.voicechanger"),
				press(settings, R.id.voice_changer_btn).getData());
		MainMenusTest.install("com.androidrocker.voicechanger");
		assertEquals(new ComponentName("com.androidrocker.voicechanger", "com.androidrocker.voicechanger.MainActivity"),
				press(settings, R.id.voice_changer_btn).getComponent());
	}

	@Test
	public void changeSkinAndAudioFormatOpenTheirScreens() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		// Each press returns a separate intent, because the queue is emptied as it is read.
		assertEquals(SkinsActivity.class.getName(), press(settings, R.id.change_skin_btn).getComponent().getClassName());
		assertEquals(AudioFormatActivity.class.getName(), press(settings, R.id.audio_format_btn).getComponent().getClassName());
	}

	@Test
	public void thePromoIconPulsesOnlyWhileThatAppIsMissing() {
		ImageView icon = Robolectric.setupActivity(SettingsActivity.class).findViewById(R.id.new_app_icon);
		// While appslocker is missing the icon is new_app_icon with an animation; a fresh activity
		// built after the install shows arrow_right and no animation.
		assertEquals(R.drawable.new_app_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertNotNull(icon.getAnimation());
		MainMenusTest.install("com.cyvelor.appslocker");
		icon = Robolectric.setupActivity(SettingsActivity.class).findViewById(R.id.new_app_icon);
		assertEquals(R.drawable.arrow_right, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertNull(icon.getAnimation());
	}
}
