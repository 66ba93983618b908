/*
 * Runs on the UI thread and refreshes level and time only while the posting timer's tick still
 * equals the activity's startTime.
 */
package com.cyvelor.voicerecorder;

class UiTimerTask implements Runnable {
	final UiTimerThread thread;
	UiTimerTask(UiTimerThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		synchronized (this) {
			if (thread.tick == thread.activity.startTime) {
				thread.activity.updateLevelAndTime();
			}
		}
	}
}
