package com.cyvelor.common.promotion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelor.common.appwall.AppWallAdapter;

/**
 * Opens the store page of the tapped promoted app.
 */
class PromoItemClickListener implements AdapterView.OnItemClickListener {
	private final AppWallAdapter adapter;
    private final Activity activity;
    
    PromoItemClickListener(AppWallAdapter adapter, Activity activity){
    	this.adapter = adapter;
    	this.activity = activity;
    }
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {		
		String packageName = adapter.getPackageName(position);		
		// Launch failures, for example no store app installed, are ignored and the tap does
		// nothing.
		try
		{			
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));			
		}
		catch (Exception ex)
		{
		}
	}

}
