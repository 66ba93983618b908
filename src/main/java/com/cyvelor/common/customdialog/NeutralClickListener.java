/*
 * Handles a tap on the dialog's neutral button: calls the builder's neutral listener, if one is
 * set, with BUTTON_NEUTRAL, then dismisses the dialog whether or not a listener ran.
 */
package com.cyvelor.common.customdialog;

import android.content.DialogInterface;
import android.view.View;

class NeutralClickListener implements View.OnClickListener {
	final DialogBuilder owner;
    private final CustomDialog dialog;

    NeutralClickListener(DialogBuilder owner, CustomDialog dialog) {
    	this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        if (owner.neutralListener != null)
        	owner.neutralListener.onClick(dialog,
                    DialogInterface.BUTTON_NEUTRAL);
        dialog.dismiss();
    }    
}
