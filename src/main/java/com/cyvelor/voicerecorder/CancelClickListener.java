/*
 * Dialog button listener that keeps a reference to the record detail activity; its click handler
 * takes no action.
 */
package com.cyvelor.voicerecorder;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final RecordDetailActivity activity;

	CancelClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    }
}
