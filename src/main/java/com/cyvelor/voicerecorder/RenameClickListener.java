/*
 * On click, reads the dialog's text field and, when it is not empty, renames the detail activity's
 * record and then refreshes its screen.
 */
package com.cyvelor.voicerecorder;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameClickListener implements DialogInterface.OnClickListener {
	final RecordDetailActivity activity;
	private final EditText input;

	RenameClickListener(RecordDetailActivity activity, EditText input) {
		this.activity = activity;
        this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        String text = input.getText().toString();
        // An empty field skips both steps, so the record keeps its name.
        if(text != null && text.length() > 0) {
        	activity.renameFile(text);
        	activity.updateUi();
        }
    }
}
