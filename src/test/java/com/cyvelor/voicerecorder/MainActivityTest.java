package com.cyvelor.voicerecorder;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsIdleWithTheRecordingsCountedAndListed() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File dir = new File(FileUtils.getRecordDir(app));
		new File(dir, "a.mp3").createNewFile();
		new File(dir, "b.mp3").createNewFile();

		MainActivity activity = AppHost.startMain().get();

		TextView counter = activity.findViewById(R.id.counter);
		assertEquals(app.getString(R.string.record_count_fmt, 2), counter.getText().toString());
		ListView list = activity.findViewById(R.id.voice_records_list);
		assertEquals("b.mp3", rowText(list, 0));
		assertEquals("a.mp3", rowText(list, 1));
	}

	static String rowText(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.record_name)).getText().toString();
	}
}
