package com.cyvelor.voicerecorder;

/**
 * Polls every 100 ms and posts a UI update whenever tick equals the activity's startTime.
 */
class UiTimerThread extends Thread {
	final MainActivity activity;
	long tick;
	UiTimerThread(MainActivity activity, long tick)
	{
		this.activity = activity;
		this.tick = tick;
	}
	
	final synchronized void resetTimer()
	{
		// Setting tick to 0 stops the updates unless startTime is also 0, and ends the thread.
		tick = 0;
	}
	
	private boolean running = false;

	@Override
	public void run()
	{
		synchronized (this) {
			running = true;
		}
		while (tick != 0) {
			synchronized (this) {
				if (tick == activity.startTime) {
					activity.runOnUiThread(new UiTimerTask(this));
				}
			}
			try {
				Thread.sleep(100);
			} catch (Exception ex)
			{
			}
		}
	}
}
