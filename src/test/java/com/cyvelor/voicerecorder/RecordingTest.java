/*
 * Records end to end through MainActivity and its recording service. Microphone.install feeds
 * synthetic input, and Mp3Frames reads back the frame headers of the written file. Each test
 * starts the main screen through AppHost and clicks record to start and again to stop. It then
 * inspects AppHost.service, the counter text and the records folder. The microphone is installed
 * in setUp, before any screen starts. AbsentMicrophone replaces AudioRecord.getState for one test
 * to act as a device where recording cannot be initialised.
 */
package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
	/**
	 * A device without a microphone: no AudioRecord can be made.
	 */
	@Implements(AudioRecord.class)
	public static class AbsentMicrophone {
		/**
		 * Every AudioRecord then reports STATE_UNINITIALIZED, whatever it was built with.
		 */
		@Implementation
		protected int getState() {
			return AudioRecord.STATE_UNINITIALIZED;
		}
	}

	Context app;
	Microphone microphone;
	MainActivity activity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		microphone = Microphone.install();
	}

	void start() {
		activity = AppHost.startMain().get();
	}

	void press(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String counter() {
		return ((TextView) activity.findViewById(R.id.counter)).getText().toString();
	}

	File[] records() {
		return new File(FileUtils.getRecordDir(app)).listFiles();
	}

	@Test
	public void recordsAToneToAnMp3AtTheStoredQuality() throws Exception {
		// Stored quality 3 must give the 22050 Hz, 24 kbps file that is checked below.
		RecorderPrefs.setAudioQuality(app, 3);
		start();
		press(R.id.record_btn);
		assertTrue(AppHost.service.isRecording());
		microphone.feed(4);
		Thread.sleep(150);
		shadowOf(Looper.getMainLooper()).idle();
		// While recording, the counter shows elapsed time as 00:0 followed by one digit. The
		// message argument shows the actual text if the check fails.
		assertTrue(counter(), counter().matches("00:0\\d"));
		press(R.id.record_btn);

		assertFalse(AppHost.service.isRecording());
		File[] records = records();
		assertEquals(1, records.length);
		String name = records[0].getName();
		// Names are date and time stamps shaped as yyyy-MM-dd_HH-mm-ss.mp3.
		assertTrue(name, name.matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.mp3"));
		Mp3Frames mp3 = Mp3Frames.read(records[0]);
		assertEquals(22050, mp3.sampleRate);
		assertEquals(24, mp3.kbps);
		// Accepts 1.85 to 2.15 s.
		assertEquals(2.0, mp3.seconds, 0.15);
		assertEquals(app.getString(R.string.record_count_fmt, 1), counter());
		assertEquals(name, MainActivityTest.rowText((ListView) activity.findViewById(R.id.voice_records_list), 0));
	}

	@Test
	public void pausedAudioIsLeftOut() throws Exception {
		start();
		press(R.id.record_btn);
		microphone.feed(2);
		press(R.id.pause_btn);
		// Refreshes the counter directly instead of waiting for it to update, so the pause text
		// can be checked at once.
		activity.updateLevelAndTime();
		assertEquals(app.getString(R.string.pause), counter());
		microphone.feed(2);
		press(R.id.pause_btn);
		assertFalse(AppHost.service.isPaused());
		microphone.feed(2);
		press(R.id.record_btn);

		Mp3Frames mp3 = Mp3Frames.read(records()[0]);
		// No quality is stored in this test, so the default must give 44100 Hz. Only the two feeds
		// outside the pause count, which gives the same 2.0 s as the four unbroken feeds in the
		// first test.
		assertEquals(44100, mp3.sampleRate);
		assertEquals(2.0, mp3.seconds, 0.15);
	}

	@Test
	public void louderInputReadsLouder() throws Exception {
		start();
		press(R.id.record_btn);
		microphone.feed(1);
		assertTrue(AppHost.service.hasVolume());
		float quiet = AppHost.service.getVolume();
		// The louder input must lift the reported volume by more than 10 over the first reading.
		microphone.amplitude = 8000;
		microphone.feed(1);
		assertTrue(quiet + " then " + AppHost.service.getVolume(), AppHost.service.getVolume() > quiet + 10);
		press(R.id.record_btn);
	}

	@Test
	public void theNotificationShowsWhileRecording() throws Exception {
		start();
		press(R.id.record_btn);
		ShadowService service = shadowOf(AppHost.service);
		Notification notification = service.getLastForegroundNotification();
		assertNotNull(notification);
		// Inflating the RemoteViews checks the text the notification actually shows.
		View content = notification.contentView.apply(app, null);
		assertEquals(app.getString(R.string.recorder_is_working),
				((TextView) content.findViewById(R.id.record_state_text)).getText().toString());
		assertFalse(service.isForegroundStopped());
		microphone.feed(1);
		press(R.id.record_btn);
		assertTrue(service.isForegroundStopped());
		// Stopping must drop the foreground state and remove the notification.
		assertTrue(service.getNotificationShouldRemoved());
	}

	@Test
	@Config(shadows = AbsentMicrophone.class)
	public void withoutAMicrophoneTheNotInitDialogShows() {
		start();
		press(R.id.record_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.record_not_init), MainMenusTest.message(dialog));
		assertFalse(AppHost.service.isRecording());
	}

	@Test
	public void leftoverTempRecordsMoveIntoTheRecordsFolder() throws Exception {
		// An empty file left in the temp folder must be moved into the records folder at startup,
		// keeping its name.
		File temp = new File(FileUtils.getTempRecordPath(app, "left.mp3"));
		new FileOutputStream(temp).close();
		start();
		assertFalse(temp.exists());
		assertEquals("left.mp3", records()[0].getName());
		assertEquals(app.getString(R.string.record_count_fmt, 1), counter());
	}
}
