/*
 * Handles the exit dialog's exit button. It releases the promotion adapter's context and list,
 * then finishes the activity that showed the dialog.
 */
package com.cyvelor.common.promotion;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvelor.common.appwall.AppWallAdapter;

class ExitClickListener implements DialogInterface.OnClickListener {
	private final AppWallAdapter adapter;
    private final Activity activity;
    
    ExitClickListener(AppWallAdapter adapter, Activity activity){
    	this.adapter = adapter;
    	this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {		
		adapter.clear();
		activity.finish();
	}

}
