/*
 * Stores and reads the time the app wall was last opened, in milliseconds, in a private
 * preferences file named after this class; 0 means it was never recorded. The SharedPreferences
 * object is cached statically on the first call, so later calls ignore their context.
 */
package com.cyvelor.common.appwall;

import android.content.Context;
import android.content.SharedPreferences;

public class AppWallPrefs {
	private static SharedPreferences prefs = null;
	
	public static long getLastShownTime(Context context) {
		SharedPreferences pre = getPrefs(context);
		return pre.getLong("last_app_wall_shown", 0);
	}
	
	public static void setLastShownTime(Context context, final long time) {
		SharedPreferences pre = getPrefs(context);
		pre.edit().putLong("last_app_wall_shown", time).commit();
	}
	
	static SharedPreferences getPrefs(Context context) {
		if(null == prefs) {
			prefs = context.getSharedPreferences(AppWallPrefs.class.getName(), Context.MODE_PRIVATE);
		}
		
		return prefs;
	}
}
