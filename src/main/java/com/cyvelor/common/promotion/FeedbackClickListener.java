/*
 * Handles a dialog button by opening an email draft to the fixed feedback address, with the given
 * subject, through PromoHelper.sendFeedbackEmail.
 */
package com.cyvelor.common.promotion;

import android.content.Context;
import android.content.DialogInterface;

class FeedbackClickListener implements DialogInterface.OnClickListener
{
    private final String subject;
    private final Context context;
    
    FeedbackClickListener(String subject, Context context){
    	this.subject = subject;
    	this.context = context;
    }
    
    @Override
	public void onClick(DialogInterface dialog, int which)
	{
    	// Any failure, such as no app handling mailto, is caught, so the button press never ends
    	// in an uncaught exception.
    	try
		{
    		PromoHelper.sendFeedbackEmail(subject, context);
		}
		catch (final Exception ex)
		{
		}
    }
}
