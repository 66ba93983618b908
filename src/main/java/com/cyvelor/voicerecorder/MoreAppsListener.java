/*
 * Handles a dialog button, whichever was pressed, by calling PromoHelper.openAppWall with the held
 * MainActivity and a fixed string argument.
 */
package com.cyvelor.voicerecorder;

import android.content.DialogInterface;

import com.cyvelor.common.promotion.PromoHelper;

class MoreAppsListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	MoreAppsListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Any failure to open the app wall is ignored.
			PromoHelper.openAppWall(activity, "ca-app-pub-0000000000000000/0000000000");
		} catch (Exception ex) {
		}
	}
}
