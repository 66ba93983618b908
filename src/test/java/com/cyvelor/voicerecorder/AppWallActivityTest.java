/*
 * Robolectric tests for AppWallActivity, which lists the promoted apps that are not installed.
 * Installs are faked through MainMenusTest.install, the skin is set through SkinPrefs, and
 * main-looper time is advanced so that a delayed store launch can run. The cases cover row content
 * in skin 1, the talk text changing on each tap, the store launch after a pause, no launch once
 * the activity is destroyed, and the message shown when every app is installed.
 */
package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelor.common.appwall.AppWallActivity;
import com.cyvelor.common.customdialog.ColorResources;
import com.cyvelor.common.customdialog.DrawableResources;
import com.cyvelor.common.customdialog.IdResources;
import com.cyvelor.common.customdialog.StringRes;
import com.cyvelor.common.skins.SkinPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppWallActivityTest {
	Context app = RuntimeEnvironment.getApplication();

	@Test
	public void listsTheMissingAppsInTheCurrentSkin() {
		SkinPrefs.setCurrentSkin(app, 1);
		// Ten packages are promoted, so installing one leaves nine rows, led by the voice changer.
		MainMenusTest.install("com.cyvelor.voicecallrecorder");
		AppWallActivity wall = Robolectric.setupActivity(AppWallActivity.class);
		ListView list = wall.findViewById(IdResources.promote_list);
		assertEquals(9, list.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row.
		View row = list.getAdapter().getView(0, null, list);
		TextView title = row.findViewById(IdResources.app_wall_item_title);
		assertEquals(app.getString(StringRes.voice_changer_app_name), title.getText().toString());
		assertEquals(app.getString(StringRes.voice_changer_promotion_text),
				((TextView) row.findViewById(IdResources.app_wall_promote_text)).getText().toString());
		assertEquals(DrawableResources.voice_changer_logo,
				shadowOf(((ImageView) row.findViewById(IdResources.app_icon)).getDrawable()).getCreatedFromResId());
		assertEquals(app.getResources().getColor(ColorResources.light_gray_list_text_color), title.getCurrentTextColor());
	}

	@Test
	public void tapsChangeTheFaceAndAPauseAfterSixOpensTheLastTappedApp() {
		AppWallActivity wall = Robolectric.setupActivity(AppWallActivity.class);
		ListView list = wall.findViewById(IdResources.promote_list);
		TextView talk = wall.findViewById(IdResources.talk_text);
		// With nothing installed, rows 0 and 1 hold these packages in this order.
		String[] packages = { "com.cyvelor.voicecallrecorder", "com.androidrocker.voicechanger" };
		Intent opened = null;
		String tapped = null;
		// Alternates between rows 0 and 1 and stops at the first store launch.
		for (int tap = 0; tap < 6 && opened == null; tap++) {
			String before = talk.getText().toString();
			list.performItemClick(null, tap % 2, tap % 2);
			tapped = packages[tap % 2];
			assertNotEquals(before, talk.getText().toString());
			// 1300 ms of looper time lets any pending delayed launch run before the check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
			opened = shadowOf(wall).getNextStartedActivity();
		}
		// The store page is that of the last tapped app, and the talk text is reset afterwards.
		assertEquals(Uri.parse("market://details?id=" + tapped), opened.getData());
		assertEquals(app.getString(StringRes.app_wall_talk_1), talk.getText().toString());
	}

	@Test
	public void leavingBeforeThePauseOpensNothing() {
		ActivityController<AppWallActivity> controller = Robolectric.buildActivity(AppWallActivity.class).setup();
		AppWallActivity wall = controller.get();
		ListView list = wall.findViewById(IdResources.promote_list);
		// Taps until the store opens, which brings the count back to a multiple of six, and takes
		// that store intent whichever tap opened it.
		Intent opened = null;
		for (int tap = 0; tap < 6 && opened == null; tap++) {
			list.performItemClick(null, 0, 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
			opened = shadowOf(wall).getNextStartedActivity();
		}
		assertNotNull(opened);
		// Six more taps reach the next multiple of six, which would schedule another launch.
		for (int tap = 0; tap < 6; tap++)
			list.performItemClick(null, 0, 0);
		// The activity is destroyed before the delay passes, and the pending launch must then not
		// run.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		assertNull(shadowOf(wall).getNextStartedActivity());
	}

	@Test
	public void withEveryAppInstalledItSaysSo() {
		// Every promoted package; ten of them, which matches the nine rows left after one install.
		for (String name : new String[] { "com.cyvelor.voicecallrecorder", "com.androidrocker.voicechanger",
				"com.androidrocker.qrscanner", "com.androidrocker.callblocker", "com.cyvelor.appslocker",
				"com.cyvelor.voicerecorder", "com.cyvelor.easyvolumecontrol", "com.cyvelor.onetouchlocknew",
				"com.cyvelor.screenshot", "com.androidrocker.taskkiller" })
			MainMenusTest.install(name);
		AppWallActivity wall = Robolectric.setupActivity(AppWallActivity.class);
		assertEquals(app.getString(StringRes.app_wall_talk_all_installed),
				((TextView) wall.findViewById(IdResources.talk_text)).getText().toString());
	}
}
