/*
 * Robolectric tests for MainActivity started through AppHost. They check the recording count and
 * list built from files in the record folder, the list panel opened and hidden by its buttons and
 * by back, and a row tap opening the detail screen.
 */
package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsIdleWithTheRecordingsCountedAndListed() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File dir = new File(FileUtils.getRecordDir(app));
		// The files are made before startMain, so the activity's first load of the folder finds
		// them.
		new File(dir, "a.mp3").createNewFile();
		new File(dir, "b.mp3").createNewFile();

		MainActivity activity = AppHost.startMain().get();

		TextView counter = activity.findViewById(R.id.counter);
		assertEquals(app.getString(R.string.record_count_fmt, 2), counter.getText().toString());
		ListView list = activity.findViewById(R.id.voice_records_list);
		// b.mp3 is expected above a.mp3, which is the reverse of both name order and creation
		// order.
		assertEquals("b.mp3", rowText(list, 0));
		assertEquals("a.mp3", rowText(list, 1));
	}

	@Test
	public void theListPanelOpensAndClosesWithItsButtonsAndTheBackKey() {
		MainActivity activity = AppHost.startMain().get();
		View panel = activity.findViewById(R.id.list_parent);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		// This click shows the panel; open_list_btn hides it once the looper has run.
		activity.findViewById(R.id.close_list_btn).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		activity.findViewById(R.id.open_list_btn).performClick();
		// Two seconds of looper time let any delayed hiding finish before visibility is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.close_list_btn).getVisibility());

		activity.findViewById(R.id.close_list_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Back with the panel open hides the panel again.
		MainMenusTest.back(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, panel.getVisibility());
	}

	@Test
	public void tappingARowOpensTheRecording() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File record = new File(FileUtils.getRecordPath(app, "a.mp3"));
		record.createNewFile();
		MainActivity activity = AppHost.startMain().get();
		ListView list = activity.findViewById(R.id.voice_records_list);
		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecordDetailActivity.class.getName(), started.getComponent().getClassName());
		// The detail screen gets the file's absolute path in the path extra.
		assertEquals(record.getAbsolutePath(), started.getStringExtra("path"));
	}

	static String rowText(ListView list, int position) {
		// A null convertView builds a fresh row, from which the name is read.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.record_name)).getText().toString();
	}
}
