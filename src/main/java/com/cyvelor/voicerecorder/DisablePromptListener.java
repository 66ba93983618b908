/*
 * Dialog button handler that stores false for prompt_review, so getPromptReview afterwards returns
 * false instead of its default true.
 */
package com.cyvelor.voicerecorder;

import android.content.DialogInterface;

class DisablePromptListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	DisablePromptListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RecorderPrefs.setPromptReview(activity, false);
	}
}
