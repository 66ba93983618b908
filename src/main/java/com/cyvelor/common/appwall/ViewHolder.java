/*
 * Caches a row's icon and two text views as the row's tag, so AppWallAdapter.getView can refill
 * recycled rows without looking the views up again.
 */
package com.cyvelor.common.appwall;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView promoText;
    final AppWallAdapter adapter;
    
    ViewHolder(AppWallAdapter adapter){
    	this.adapter = adapter;
    }
}
