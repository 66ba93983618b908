package com.cyvelor.voicerecorder;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {
	final RecordDetailActivity activity;

	NeutralClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty body: choosing this button triggers no action in the activity.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
