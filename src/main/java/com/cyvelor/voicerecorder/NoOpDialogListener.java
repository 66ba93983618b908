/*
 * Dialog click listener whose onClick has an empty body, so pressing its button changes no
 * activity or preference state.
 */
package com.cyvelor.voicerecorder;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	NoOpDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
