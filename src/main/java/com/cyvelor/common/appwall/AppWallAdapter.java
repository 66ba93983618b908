/*
 * Supplies list rows that promote a fixed set of other apps, skipping the app running this code
 * and any app already on the device. The constructor fills the list at once through reloadItems.
 * Each entry is a pair of package name and an inner pair of display name and promotion text.
 * getView turns an entry into a row with logo, title and text, and getPackageName returns the
 * package to click handlers. setLimited caps the visible rows at three for the exit dialog, and
 * clear releases the context when the owner is done.
 */
package com.cyvelor.common.appwall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelor.common.customdialog.DrawableResources;
import com.cyvelor.common.customdialog.IdResources;
import com.cyvelor.common.customdialog.LayoutRes;
import com.cyvelor.common.customdialog.StringRes;
import com.cyvelor.common.promotion.PromoHelper;
import com.cyvelor.common.skins.SkinPrefs;

import java.util.ArrayList;
import java.util.List;

public class AppWallAdapter extends BaseAdapter{
	PackageManager packageManager; 
	Context context;
	LayoutInflater inflater;
	List items = new ArrayList();
	
	/**
	 * Matching ignores case. A package not in the chain falls back to the call recorder logo, so
	 * every row gets an icon.
	 */
	private int getLogoResource(String packageName) {
		if(packageName.equalsIgnoreCase("com.androidrocker.voicechanger")) {
			return DrawableResources.voice_changer_logo;
		} else if(packageName.equalsIgnoreCase("com.androidrocker.qrscanner")) {
			return DrawableResources.qr_scanner_logo;
		} else if(packageName.equalsIgnoreCase("com.androidrocker.callblocker")) {
			return DrawableResources.call_blocker_logo;
		} else if(packageName.equalsIgnoreCase("com.androidrocker.taskkiller")) {
			return DrawableResources.task_killer_logo;
		} else if(packageName.equalsIgnoreCase("com.cyvelor.voicecallrecorder")) {
			return DrawableResources.call_recorder_logo;
		} else if(packageName.equalsIgnoreCase("com.cyvelor.easyvolumecontrol")) {
			return DrawableResources.volume_control_logo;
		} else if(packageName.equalsIgnoreCase("com.cyvelor.onetouchlocknew")) {
			return DrawableResources.lock_screen_logo;
		} else if(packageName.equalsIgnoreCase("com.cyvelor.screenshot")) {
			return DrawableResources.screenshot_logo;
		} else if(packageName.equalsIgnoreCase("com.cyvelor.appslocker")) {
			return DrawableResources.apps_locker_logo;
		} else if(packageName.equalsIgnoreCase("com.cyvelor.voicerecorder")) {
			return DrawableResources.voice_recorder_logo;
		}
		return DrawableResources.call_recorder_logo;
	}
    
	/**
	 * When true, getCount reports at most three rows, while getItem, getView and getPackageName
	 * still check positions against the full list.
	 */
	private boolean limited = false;
	// packageName -> name, promoText
	public String getPackageName(int position) {
		if(position >= 0 && position < items.size()) {
			return (String)((Pair)items.get(position)).first;
		}
		
		return null;
	}
	
	/**
	 * Rebuilds the list from scratch on each call, and the fixed order of the checks below becomes
	 * the row order. Each app is added only when it is neither the host package nor reported
	 * installed by PromoHelper.isAppInstalled. Example: with two of the ten apps installed, eight
	 * rows remain, and limited mode shows only the first three.
	 */
	public void reloadItems() {
		items.clear();
		// Comparing with the host's own package keeps the running app out of its own list without
		// relying on the install check alone.
		final String currPack = context.getPackageName();
		if(!currPack.equals("com.cyvelor.voicecallrecorder") && !PromoHelper.isAppInstalled(context, "com.cyvelor.voicecallrecorder")) {
			String name = context.getResources().getString(StringRes.call_recorder_app_name);
			String promoText = context.getResources().getString(StringRes.call_recorder_promotion_text);
			// This is the entry shape used everywhere: Pair(package, Pair(name, promoText)).
			// getView and getPackageName cast back to exactly these types.
			items.add(new Pair<String, Pair<String, String>>("com.cyvelor.voicecallrecorder", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.androidrocker.voicechanger") && !PromoHelper.isAppInstalled(context, "com.androidrocker.voicechanger")) {
			String name = context.getResources().getString(StringRes.voice_changer_app_name);
			String promoText = context.getResources().getString(StringRes.voice_changer_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.androidrocker.voicechanger", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.androidrocker.qrscanner") && !PromoHelper.isAppInstalled(context, "com.androidrocker.qrscanner")) {
			String name = context.getResources().getString(StringRes.qr_scanner_app_name);
			String promoText = context.getResources().getString(StringRes.qr_scanner_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.androidrocker.qrscanner", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.androidrocker.callblocker") && !PromoHelper.isAppInstalled(context, "com.androidrocker.callblocker")) {
			String name = context.getResources().getString(StringRes.call_blocker_app_name);
			String promoText = context.getResources().getString(StringRes.call_blocker_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.androidrocker.callblocker", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.cyvelor.appslocker") && !PromoHelper.isAppInstalled(context, "com.cyvelor.appslocker")) {
			String name = context.getResources().getString(StringRes.apps_locker_app_name);
			String promoText = context.getResources().getString(StringRes.apps_locker_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.cyvelor.appslocker", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.cyvelor.voicerecorder") && !PromoHelper.isAppInstalled(context, "com.cyvelor.voicerecorder")) {
			String name = context.getResources().getString(StringRes.voice_recorder_app_name);
			String promoText = context.getResources().getString(StringRes.voice_recorder_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.cyvelor.voicerecorder", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.cyvelor.easyvolumecontrol") && !PromoHelper.isAppInstalled(context, "com.cyvelor.easyvolumecontrol")) {
			String name = context.getResources().getString(StringRes.volume_control_app_name);
			String promoText = context.getResources().getString(StringRes.volume_control_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.cyvelor.easyvolumecontrol", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.cyvelor.onetouchlocknew") && !PromoHelper.isAppInstalled(context, "com.cyvelor.onetouchlocknew")) {
			String name = context.getResources().getString(StringRes.lock_screen_app_name);
			String promoText = context.getResources().getString(StringRes.lock_screen_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.cyvelor.onetouchlocknew", new Pair<String, String>(name, promoText)));
		}		
		
		if(!currPack.equals("com.cyvelor.screenshot") && !PromoHelper.isAppInstalled(context, "com.cyvelor.screenshot")) {
			String name = context.getResources().getString(StringRes.screenshot_app_name);
			String promoText = context.getResources().getString(StringRes.screenshot_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.cyvelor.screenshot", new Pair<String, String>(name, promoText)));
		}
		
		if(!currPack.equals("com.androidrocker.taskkiller") && !PromoHelper.isAppInstalled(context, "com.androidrocker.taskkiller")) {
			String name = context.getResources().getString(StringRes.task_killer_app_name);
			String promoText = context.getResources().getString(StringRes.task_killer_promotion_text);
			items.add(new Pair<String, Pair<String, String>>("com.androidrocker.taskkiller", new Pair<String, String>(name, promoText)));
		}
	}
	
	/**
	 * Only getCount reads this flag. createExitDialog sets it before attaching the adapter, so the
	 * list sees the capped count from the start.
	 */
	public void setLimited(boolean limited) {
		this.limited = limited;
	}	

	/**
	 * reloadItems needs context already set, which is why it runs last here.
	 */
	public AppWallAdapter(Context context) {
    	this.context = context; 
    	inflater = LayoutInflater.from(context);
    	packageManager = this.context.getPackageManager(); 
    	reloadItems();
    }
	
	/**
	 * Releases the context, inflater and package manager and empties the list. Afterwards getCount
	 * returns 0, and getItem, getView and getPackageName return null for every position, because
	 * they check against the emptied list.
	 */
	public void clear() {
		context = null;
		packageManager = null;
		inflater = null;
		items.clear();
	}

	@Override
	public int getCount() {
		if(limited) {
			// Example: 7 entries in limited mode give 3, and 2 entries give 2.
			return items.size() > 3 ? 3 : items.size();
		} else {
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Ids are just the positions, so an id names a row only for the current contents of the
		// list.
		return position;
	}
	
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		if(position >= 0 && position < items.size()) {
			Pair item = (Pair)items.get(position);
			ViewHolder holder;
	        // A null convertView means no recycled row is available, so one is inflated and its
	        // child views are cached in a ViewHolder tag. A recycled row reuses its tag and only
	        // has its contents replaced.
	        if (convertView == null) {
	        	holder = new ViewHolder(this);        	        	 
	        	convertView = inflater.inflate(LayoutRes.app_wall_item, null);        	
				holder.icon = (ImageView)convertView.findViewById(IdResources.app_icon);
				holder.title = (TextView)convertView.findViewById(IdResources.app_wall_item_title);
				holder.promoText = (TextView)convertView.findViewById(IdResources.app_wall_promote_text);
				convertView.setTag(holder);
	        } else { 
	        	holder = (ViewHolder)convertView.getTag();
	        }	        
	        int drawableId = getLogoResource((String)item.first);
	        holder.icon.setImageResource(drawableId);
	        holder.title.setText((CharSequence)((Pair)item.second).first);
	        holder.promoText.setText((CharSequence)((Pair)item.second).second);
	        
			// Colours are set on every bind, so a recycled row takes the current skin colour
			// rather than the one it had when created.
			holder.title.setTextColor(SkinPrefs.getListTextColor(context, 2));
			holder.promoText.setTextColor(SkinPrefs.getListTextColor(context, 2));
	        
	        return convertView;
		} else {
			return null;
		}
    }
}
