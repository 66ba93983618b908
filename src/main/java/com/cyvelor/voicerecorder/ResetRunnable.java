/*
 * Under the activity's lock, clears the playback start time and timer if a timer exists, then
 * refreshes the UI outside the lock.
 */
package com.cyvelor.voicerecorder;

class ResetRunnable implements Runnable {
	final RecordDetailActivity activity;

	ResetRunnable(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		synchronized(activity.lock) {
			if(activity.progressTimer != null) {
				activity.playStartTime = 0;
				activity.progressTimer = null;
			}
		}
		activity.updateUi();
	}
}
