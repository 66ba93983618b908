/*
 * Static helpers that build the exit, about, feedback and rate dialogs and launch the promotion
 * screens. The exit dialog embeds an AppWallAdapter capped at three rows: row taps open a store
 * page, and the exit button clears the adapter and finishes the activity. The about dialog's
 * second button reaches AppWallActivity through openAppWall, which records the time in
 * AppWallPrefs. AppWallAdapter also uses isAppInstalled to leave out apps already on the device.
 */
package com.cyvelor.common.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.cyvelor.common.appwall.AppWallActivity;
import com.cyvelor.common.appwall.AppWallAdapter;
import com.cyvelor.common.appwall.AppWallPrefs;
import com.cyvelor.common.customdialog.DialogBuilder;
import com.cyvelor.common.customdialog.IdResources;
import com.cyvelor.common.customdialog.LayoutRes;
import com.cyvelor.common.customdialog.StringRes;
import com.cyvelor.common.skins.SkinPrefs;

public class PromoHelper {

	public static Dialog createExitDialog(Activity activity) {
		View promoView = activity.getLayoutInflater().inflate(LayoutRes.exit_confirm_app_wall, null);
		ListView listPromos = (ListView)promoView.findViewById(IdResources.promote_list);
		// The divider takes its separator from SkinPrefs just as AppWallActivity does, so both
		// promotion lists look alike.
		listPromos.setDivider(activity.getResources().getDrawable(SkinPrefs.getSeparatorRes(activity, 2)));
		
		final AppWallAdapter adapter = new AppWallAdapter(activity);
		// Limited before attaching, so the dialog shows at most three promotions.
		adapter.setLimited(true);		
		listPromos.setAdapter(adapter);
		listPromos.setOnItemClickListener(new PromoItemClickListener(adapter, activity));
		return new DialogBuilder(activity).setPositiveButton(StringRes.common_dialog_exit, new ExitClickListener(adapter, activity)).setView(promoView).create();
    }
	
	public static Dialog createAboutDialog(Context context, int nameResId, String bannerId) {
		// Stays empty if the package lookup throws or returns no info, so the about text still
		// formats, with a blank version.
		String ver="";
		PackageManager pm = context.getPackageManager();
		PackageInfo info;
		try
		{
			info = pm.getPackageInfo(context.getPackageName(), 0);
			if(null != info)
			{
				ver=info.versionName;
			}
		}
		catch (Exception e)
		{
			
		}
		
		String message = context.getString(StringRes.common_about_content_fmt, context.getResources().getString(nameResId), 
				ver, "support@developer.example");
		// The more-apps button passes bannerId on to AppWallActivity as its ad_id extra.
		return new DialogBuilder(context).setMessage(message).
			setHighlightedButton(2).setPositiveButton(StringRes.common_about_ok, null).
			setNegativeButton(StringRes.common_more_apps, new ShowAppWallListener(context, bannerId)).
			create();
    }
	
	public static void shareApp(Context context) {		
		// Fallback label used when the app's own package cannot be looked up.
		String name = "App Name";
		try
		{
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
			name = (String) pm.getApplicationLabel(ai);
		}
		catch (final NameNotFoundException exception)
		{
		}
		final Intent mailer = new Intent(Intent.ACTION_SEND);
		mailer.setType("text/plain");
		// The share text pairs the app label with a public store web link for this package. The
		// chooser lets the user pick any app that accepts plain text.
		String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();		
		mailer.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(StringRes.common_share_content, name, link));
		context.startActivity(Intent.createChooser(mailer, context.getResources().getString(StringRes.common_share)));
    }
	
	/**
	 * The time is stored only after startActivity returns. If the launch throws, the store step is
	 * skipped and the exception swallowed.
	 */
	public static void openAppWall(Context context, String bannerId) {
		try
		{
			final Intent promoIntent = new Intent(context, AppWallActivity.class);
			promoIntent.putExtra("ad_id", bannerId);
			context.startActivity(promoIntent);
			AppWallPrefs.setLastShownTime(context, System.currentTimeMillis());
		}
		catch (Exception ex)
		{
			
		}
	}
	
	public static Dialog createFeedbackDialog(Context context) {
		String name = "feecback";
		try
		{
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
			name = (String) pm.getApplicationLabel(ai);
		}
		catch (final NameNotFoundException exception)
		{
		}
		return new DialogBuilder(context).setMessage(StringRes.common_feedback_prompt).
			setHighlightedButton(2).setPositiveButton(StringRes.common_dialog_cancel, null).
			setNegativeButton(StringRes.common_dialog_send_email, new FeedbackClickListener(name, context)).						
			create();
    }	
	
	/**
	 * ACTION_SENDTO with a mailto URI limits the handlers to email apps. startActivity throws when
	 * none exists, and FeedbackClickListener catches that.
	 */
	static void sendFeedbackEmail(String subject, Context context) {
		String mailto = "mailto:support@developer.example";
		Uri uri = Uri.parse(mailto);
		Intent mailer = new Intent(Intent.ACTION_SENDTO, uri);
		mailer.putExtra(Intent.EXTRA_SUBJECT, subject);
		context.startActivity(mailer);
	}
	
	public static boolean isAppInstalled(Context context, String packageName) {		
		// A null or empty name counts as not installed, without asking the PackageManager.
		if(null == packageName || "".equals(packageName)) {
			return false;
		}
		
		boolean installed = false;
		try
		{
			// Unknown packages make this call throw, which leaves installed false. The flag also
			// matches packages uninstalled with their data kept.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		}
		catch (Exception ex)
		{
		}
		
		return installed;
	}
	
	/**
	 * Cancel just dismisses the dialog, and the rate button hands control to ShowRateListener.
	 */
	public static Dialog createRateDialog(Context context) {
		return new DialogBuilder(context).setMessage(StringRes.common_give_5_start_prompt).
			setHighlightedButton(2).setPositiveButton(StringRes.common_dialog_cancel, null).
			setNegativeButton(StringRes.common_dialog_rate_us, new ShowRateListener(context)).						
			create();
    }
}
