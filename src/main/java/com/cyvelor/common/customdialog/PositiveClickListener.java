/*
 * Handles a tap on the dialog's positive button: calls the builder's positive listener, if one is
 * set, with BUTTON_POSITIVE, then dismisses the dialog whether or not a listener ran.
 */
package com.cyvelor.common.customdialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final DialogBuilder owner;
    private final CustomDialog dialog;

    PositiveClickListener(DialogBuilder owner, CustomDialog dialog) {
    	this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        if (owner.positiveListener != null)
        	owner.positiveListener.onClick(dialog,
                    DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }    
}
