/*
 * Dialog button handler that unbinds the activity from the recorder service and then finishes it,
 * so the binding is dropped before the activity closes.
 */
package com.cyvelor.voicerecorder;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ExitDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.unbindRecorder();
		activity.finish();
	}
}
