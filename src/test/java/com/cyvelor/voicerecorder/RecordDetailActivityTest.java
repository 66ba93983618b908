/*
 * Drives RecordDetailActivity under Robolectric against a real 2048-byte file in the records
 * folder, with ShadowMediaPlayer told that every source lasts 65000 ms. Each test opens the screen
 * through open, which passes the file's absolute path as the "path" extra and runs the activity
 * through setup. press then clicks a view and drains the main looper, so posted work lands before
 * the assertions. The controller and activity fields are shared with tearDown, so every test must
 * set them, either through open or by hand. Dialog buttons, dialog messages and package installs
 * go through helpers of MainMenusTest.
 */
package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvelor.common.customdialog.IdResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordDetailActivityTest {
	Context app;
	File record;
	ActivityController<RecordDetailActivity> controller;
	RecordDetailActivity activity;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The name ends in .mp3, which the rename dialog strips to show "talk" and which the
		// renamed file keeps.
		record = new File(FileUtils.getRecordPath(app, "talk.mp3"));
		FileOutputStream out = new FileOutputStream(record);
		// 2048 zero bytes give the "2K" size that the detail text is expected to show. The content
		// is never decoded, since the shadow player supplies the media info.
		out.write(new byte[2048]);
		out.close();
		// Every data source reports a 65000 ms length with no preparation delay, so the total
		// shows as 01:05 (65 s is 1 min 5 s).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
	}

	@After
	public void tearDown() {
		// Skips activities that are already destroyed, as in
		// withoutAPathItClosesAndLeavesTheVolumeAlone, which destroys its own controller, so
		// destroy is not run twice.
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	void open(File file) {
		Intent intent = new Intent(app, RecordDetailActivity.class).putExtra("path", file.getAbsolutePath());
		controller = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup();
		activity = controller.get();
	}

	void press(int id) {
		activity.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main thread, such as showing a dialog or
		// refreshing text, before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	int playIcon() {
		// Reads the drawable resource the button's icon was built from, which tells the play and
		// pause icons apart.
		return shadowOf(((ImageButton) activity.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsNameFolderSizeAndDuration() {
		open(record);
		// The folder is record.getParent(), and 2048 bytes appear as "2K".
		assertEquals(app.getString(R.string.detail_fmt, "talk.mp3", record.getParent(), "2K"), text(R.id.detail_text));
		// Before playback the duration text holds only the total.
		assertEquals(app.getString(R.string.duration_fmt, "01:05"), text(R.id.duration_text));
	}

	@Test
	public void playAndPauseToggleThePlaybackAndTheIcon() {
		open(record);
		assertEquals(R.drawable.play_icon, playIcon());
		press(R.id.play_btn);
		assertTrue(activity.player.isPlaying());
		assertEquals(R.drawable.pause_icon, playIcon());
		press(R.id.play_btn);
		assertFalse(activity.player.isPlaying());
		assertEquals(R.drawable.play_icon, playIcon());
	}

	@Test
	public void theTimerMovesTheSliderAndThePositionText() throws Exception {
		open(record);
		press(R.id.play_btn);
		// Advances the shadow clock by three seconds, which runs the activity's timed updates and
		// moves the shadow player's position to 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3000, ((SeekBar) activity.findViewById(R.id.slider)).getProgress());
		// While playing, the text becomes position/total: 3000 ms is 00:03 against 01:05.
		assertEquals("00:03/01:05", text(R.id.duration_text));
		press(R.id.play_btn);
	}

	@Test
	public void draggingTheSliderSeeks() {
		open(record);
		SeekBar slider = activity.findViewById(R.id.slider);
		// Calls the listener directly with fromUser true, as a finger drag would. 30000 ms then
		// shows as 00:30.
		shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 30000, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30000, activity.player.getCurrentPosition());
		assertEquals("00:30/01:05", text(R.id.duration_text));
	}

	@Test
	public void completionResetsTheScreen() {
		open(record);
		press(R.id.play_btn);
		// 66 s runs past the 65 s length, so the shadow player completes and the screen's
		// completion handling runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
		assertFalse(activity.player.isPlaying());
		assertEquals(R.drawable.play_icon, playIcon());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.slider).getVisibility());
		// Completion brings back the total-only text that was shown before playback.
		assertEquals(app.getString(R.string.duration_fmt, "01:05"), text(R.id.duration_text));
	}

	@Test
	public void renameGivesTheFileTheEnteredName() {
		open(record);
		press(R.id.rename_btn);
		EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.rename_edit);
		// The dialog is prefilled with the name without its .mp3 ending.
		assertEquals("talk", edit.getText().toString());
		edit.setText("meeting");
		MainMenusTest.pressDialogButton(IdResources.positiveButton);
		File renamed = new File(record.getParent(), "meeting.mp3");
		assertTrue(renamed.exists());
		assertFalse(record.exists());
		// The detail text is rebuilt with the new name.
		assertTrue(text(R.id.detail_text).contains("meeting.mp3"));
	}

	@Test
	public void renameIgnoresAnEmptyNameAndKeepsAnExistingFile() throws Exception {
		// An empty file already named other.mp3 must stay untouched when the record is renamed
		// onto it, so its length must stay 0.
		File other = new File(record.getParent(), "other.mp3");
		other.createNewFile();
		open(record);
		press(R.id.rename_btn);
		EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.rename_edit);
		edit.setText("");
		// Confirming an empty name does nothing, and the original file stays.
		MainMenusTest.pressDialogButton(IdResources.positiveButton);
		assertTrue(record.exists());

		press(R.id.rename_btn);
		edit.setText("other");
		MainMenusTest.pressDialogButton(IdResources.positiveButton);
		assertTrue(record.exists());
		assertEquals(0, other.length());
		// The name clash is reported with the file_overritten_confirm toast instead of a rename.
		assertEquals(app.getString(R.string.file_overritten_confirm), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteAsksAndDeletesOnlyOnOk() {
		open(record);
		press(R.id.del_btn);
		// Cancel must keep both the file and the screen.
		Dialog dialog = MainMenusTest.pressDialogButton(IdResources.negativeButton);
		assertEquals(app.getString(R.string.delete_confirm), MainMenusTest.message(dialog));
		assertTrue(record.exists());
		assertFalse(activity.isFinishing());

		press(R.id.del_btn);
		// OK deletes the file and finishes the activity.
		MainMenusTest.pressDialogButton(IdResources.positiveButton);
		assertFalse(record.exists());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSendsTheFile() {
		open(record);
		press(R.id.share_btn);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("audio/*", sent.getType());
		// The stream extra is the file: Uri of the record itself.
		assertEquals(Uri.fromFile(record), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void theVoiceChangerOpensWhenInstalledElseItsStorePage() {
		open(record);
		// With the voice changer package not installed, the button opens its store details page.
		press(R.id.voice_changer_btn);
		assertEquals(Uri.parse("market://details?id=com.androidrocker.voicechanger"),
				shadowOf(activity).getNextStartedActivity().getData());

		// Once the package is registered, the same button starts its CHANGE_VOICE action with the
		// record's absolute path under "file_path".
		MainMenusTest.install("com.androidrocker.voicechanger");
		press(R.id.voice_changer_btn);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.androidrocker.voicechanger.CHANGE_VOICE", started.getAction());
		assertEquals(record.getAbsolutePath(), started.getStringExtra("file_path"));
	}

	@Test
	public void anUnplayableFileLeavesOnlyDeleteAndBack() {
		// With no media info, the shadow player cannot take the source, so the screen offers only
		// delete and back.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		open(record);
		for (int id : new int[] { R.id.play_btn, R.id.rename_btn, R.id.share_btn, R.id.voice_changer_btn })
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.del_btn).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.back_btn).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.slider).getVisibility());
	}

	@Test
	public void withoutAPathItClosesAndLeavesTheVolumeAlone() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Volume 3 is a marker: it must be unchanged after the activity closes without a path.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		// There is no "path" extra, so open cannot be used. The fields are set here so that
		// tearDown can check them.
		controller = Robolectric.buildActivity(RecordDetailActivity.class, new Intent(app, RecordDetailActivity.class)).setup();
		activity = controller.get();
		assertTrue(activity.isFinishing());
		// Destroying here runs the activity's cleanup before the volume check, and tearDown then
		// finds it destroyed and skips it.
		controller.pause().stop().destroy();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backClosesWithTheSlideAnimation() {
		open(record);
		press(R.id.back_btn);
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.anim_activity_enter_sup, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.anim_activity_exit_sup, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}
}
