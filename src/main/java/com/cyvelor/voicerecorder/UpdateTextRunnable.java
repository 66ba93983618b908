/*
 * Sets the given text on the detail activity's duration view, skipping the update while that view
 * is null.
 */
package com.cyvelor.voicerecorder;

class UpdateTextRunnable implements Runnable {
	final RecordDetailActivity activity;
	String text;

	UpdateTextRunnable(RecordDetailActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
        if(activity.durationText != null)
            activity.durationText.setText(text);
	}
}
