/*
 * Handles a tap on the dialog's negative button: calls the builder's negative listener, if one is
 * set, with BUTTON_NEGATIVE, then dismisses the dialog whether or not a listener ran.
 */
package com.cyvelor.common.customdialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final DialogBuilder owner;
    private final CustomDialog dialog;

    NegativeClickListener(DialogBuilder owner, CustomDialog dialog) {
    	this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        if (owner.negativeListener != null)
        	owner.negativeListener.onClick(dialog,
                    DialogInterface.BUTTON_NEGATIVE);
        dialog.dismiss();
    }    
}
