/*
 * Handles a dialog button by building a market: details URI from the held context's package name
 * and starting an ACTION_VIEW activity for it.
 */
package com.cyvelor.common.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page; the clicked button index is ignored.
 */
public class ShowRateListener implements DialogInterface.OnClickListener {
    /**
     * Also supplies the package name, so the page opened is the one for this context's package.
     */
    private final Context context;

    public ShowRateListener(Context context){
    	this.context = context;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)	{
		// Launch failures, for example no store app installed, are ignored.
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
		}
		catch (Exception ex)
		{
		}
    }

}
