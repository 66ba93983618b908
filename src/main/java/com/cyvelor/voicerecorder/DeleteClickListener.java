/*
 * Dialog button listener that deletes the detail activity's current record file, then closes that
 * activity.
 */
package com.cyvelor.voicerecorder;

import android.content.DialogInterface;

import java.io.File;

class DeleteClickListener implements DialogInterface.OnClickListener {
	final RecordDetailActivity activity;

	DeleteClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The delete result is not checked; the activity finishes either way.
		new File(activity.filePath).delete();
		activity.finish();
	}
}
