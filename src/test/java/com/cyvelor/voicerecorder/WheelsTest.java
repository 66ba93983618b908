/*
 * Checks the wheel pickers on the audio format and skins screens by faking finger drags. It then
 * follows the chosen values into the stored preferences and onto screens opened later. drag turns
 * a row count into a down, move and up touch sequence, and assertBackAndGift checks the two title
 * buttons the screens share. The quality test goes on to record through MainActivity with a
 * synthetic microphone, to show that the stored quality sets the file's sample rate. The skin test
 * clears the saved skin through the private getPrefs by reflection, so it starts from the default.
 */
package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelor.common.appwall.AppWallActivity;
import com.cyvelor.common.customdialog.ColorResources;
import com.cyvelor.common.customdialog.DrawableResources;
import com.cyvelor.common.customdialog.IdResources;
import com.cyvelor.common.skins.SkinPrefs;
import com.cyvelor.common.skins.SkinsActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WheelsTest {
	Context app = RuntimeEnvironment.getApplication();

	/**
	 * Drags the wheel by that many rows of its three: up for positive rows, down for negative.
	 */
	static void drag(View wheel, int rows) {
		// The wheel shows three rows, so a row is a third of its height. The touch starts on the
		// middle row.
		float rowHeight = wheel.getHeight() / 3f;
		float y = wheel.getHeight() / 2f;
		// The events are 10 ms apart at x = 10 and share downTime 0, so they form one gesture.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Moves up by rows times rowHeight plus one pixel in the drag's direction, so the drag
		// goes just past the exact distance. For example, on a 300 px wheel with rows = 4, the
		// finger goes from y 150 to 150 − 400 − 1 = −251.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - rows * rowHeight - Math.signum(rows), 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y - rows * rowHeight - Math.signum(rows), 0));
	}

	static void assertBackAndGift(Activity activity) {
		activity.findViewById(R.id.gift_btn).performClick();
		// The gift button must start AppWallActivity.
		assertEquals(AppWallActivity.class.getName(), MainMenusTest.startedClass(activity));
		activity.findViewById(R.id.back_btn).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.anim_activity_exit_sup, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void turningTheQualityWheelSetsTheNextRecordingsSampleRate() throws Exception {
		RecorderPrefs.setAudioQuality(app, 2);
		AudioFormatActivity screen = Robolectric.setupActivity(AudioFormatActivity.class);
		// Four rows forward from item 2 reaches item 6, which is stored as soon as the drag ends.
		drag(screen.findViewById(R.id.quality), 4);
		assertEquals(6, RecorderPrefs.getAudioQuality(app));

		Microphone microphone = Microphone.install();
		MainActivity main = AppHost.startMain().get();
		main.findViewById(R.id.record_btn).performClick();
		microphone.feed(1);
		main.findViewById(R.id.record_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		File record = new File(FileUtils.getRecordDir(app)).listFiles()[0];
		// Quality 6 records at 8000 Hz.
		assertEquals(8000, Mp3Frames.read(record).sampleRate);
	}

	@Test
	public void theWheelStopsAtItsFirstAndLastItems() {
		RecorderPrefs.setAudioQuality(app, 2);
		View wheel = Robolectric.setupActivity(AudioFormatActivity.class).findViewById(R.id.quality);
		// Five rows back from 2 would be −3, but the wheel stops at item 0. Then ten forward would
		// be 10, but it stops at 6.
		drag(wheel, -5);
		assertEquals(0, RecorderPrefs.getAudioQuality(app));
		drag(wheel, 10);
		assertEquals(6, RecorderPrefs.getAudioQuality(app));
	}

	@Test
	public void audioFormatGiftOpensTheAppWallAndBackCloses() {
		assertBackAndGift(Robolectric.setupActivity(AudioFormatActivity.class));
	}

	@Test
	public void turningTheSkinWheelRecoloursThisAndOtherScreens() throws Exception {
		// With no skin saved the screen shows wood, so the wheel must stand on Wood, two rows below Black.
		Method getPrefs = SkinPrefs.class.getDeclaredMethod("getPrefs", Context.class);
		getPrefs.setAccessible(true);
		((SharedPreferences) getPrefs.invoke(null, app)).edit().remove("current_skin").commit();
		SkinsActivity skins = Robolectric.setupActivity(SkinsActivity.class);
		TextView hint = skins.findViewById(IdResources.skin_hint);
		assertEquals(app.getResources().getColor(ColorResources.wood_normal_text_color), hint.getCurrentTextColor());
		drag(skins.findViewById(IdResources.skins), -2);
		// Each read passes a default that differs from the expected value, 2 when 0 is expected
		// and 0 when 2 is expected, so a match proves the skin was stored.
		assertEquals(0, SkinPrefs.getCurrentSkin(app, 2));
		// The hint recolours at once, without the screen being reopened.
		assertEquals(app.getResources().getColor(ColorResources.black_normal_text_color), hint.getCurrentTextColor());
		drag(skins.findViewById(IdResources.skins), 2);
		assertEquals(2, SkinPrefs.getCurrentSkin(app, 0));
		assertEquals(app.getResources().getColor(ColorResources.wood_normal_text_color), hint.getCurrentTextColor());
		assertEquals(DrawableResources.wood_background,
				shadowOf(skins.findViewById(IdResources.parent_layout).getBackground()).getCreatedFromResId());

		// A screen opened afterwards picks up the stored wood skin for its title text colour and
		// title background.
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		assertEquals(app.getResources().getColor(ColorResources.wood_normal_text_color),
				((TextView) settings.findViewById(R.id.settings_title_1)).getCurrentTextColor());
		assertEquals(DrawableResources.wood_title,
				shadowOf(settings.findViewById(R.id.title).getBackground()).getCreatedFromResId());
	}

	@Test
	public void skinsShowsItsBannerAndGiftOpensTheAppWallAndBackCloses() {
		SkinsActivity skins = Robolectric.setupActivity(SkinsActivity.class);
		LinearLayout banner = skins.findViewById(IdResources.ad_parent);
		// The banner container's first child must be an AdView.
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertBackAndGift(skins);
	}
}
