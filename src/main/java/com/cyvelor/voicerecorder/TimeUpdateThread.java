package com.cyvelor.voicerecorder;

/**
 * token is the playStartTime of the playback being tracked. Progress is refreshed under the
 * activity lock about every 200 ms.
 */
class TimeUpdateThread extends Thread {
    final RecordDetailActivity activity;
    long token;

    public TimeUpdateThread(RecordDetailActivity activity, long token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        // Runs until the activity starts a new playback or resets the start time
        while (token == activity.playStartTime) {
            synchronized(activity.lock) {
                activity.updateProgress();
            }
            try {
                Thread.sleep(200L);
            } catch (final Exception e) {
            }
        }
    }
}
