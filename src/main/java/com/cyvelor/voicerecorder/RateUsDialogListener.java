package com.cyvelor.voicerecorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page.
 */
class RateUsDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	RateUsDialogListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		try {
			// Any failure to open the store is ignored.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (Exception ex) {
		}
	}
}
