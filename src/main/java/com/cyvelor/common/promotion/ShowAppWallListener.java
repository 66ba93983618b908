/*
 * Handles the about dialog's more-apps button. It opens AppWallActivity through
 * PromoHelper.openAppWall and passes along the banner id given at construction.
 */
package com.cyvelor.common.promotion;

import android.content.Context;
import android.content.DialogInterface;

class ShowAppWallListener implements DialogInterface.OnClickListener {	
    private final Context context;
    private final String bannerId;
    
    ShowAppWallListener(Context context, String bannerId){
    	this.context = context;
    	this.bannerId = bannerId;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which)	{	               
		PromoHelper.openAppWall(context, bannerId);      
    }

}
