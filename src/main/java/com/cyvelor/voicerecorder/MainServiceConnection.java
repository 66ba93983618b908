/*
 * Connects MainActivity to the recorder service. On connect it stores the service and restarts the
 * timer if a recording is running. Otherwise it moves leftover temporary recordings and reloads
 * the list when any were moved, then refreshes the buttons.
 */
package com.cyvelor.voicerecorder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection {

	final MainActivity activity;
	MainServiceConnection(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.recorderService = ((ServiceBinder)service).getService();
		if (activity.recorderService != null) {
			if (activity.recorderService.isRecording()) {
				activity.startTimer();
			} else if (FileUtils.moveTempRecords(activity)) {
				activity.recordsAdapter.reload();
			}
		}
		// Any exception from refreshButtons is swallowed, so a failure there cannot escape the
		// connection callback.
		try {
			activity.refreshButtons();
		} catch (Exception ex)
		{
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.recorderService = null;
	}
}
