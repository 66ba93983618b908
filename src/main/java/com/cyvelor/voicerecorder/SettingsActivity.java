/*
 * Settings screen. onCreate wires five buttons and a promo icon to one onClick handler. That
 * handler closes the screen, shows the about dialog, opens the skin or audio format screens, or
 * launches a companion voice changer app. Dialog id 0 is built in onCreateDialog. applySkin
 * reapplies skin backgrounds, separators and text colours on every resume.
 */
package com.cyvelor.voicerecorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.cyvelor.common.promotion.PromoHelper;
import com.cyvelor.common.skins.SkinPrefs;
import com.cyvelor.common.skins.SkinsActivity;

public class SettingsActivity extends Activity implements View.OnClickListener {
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            // overridePendingTransition must directly follow finish for the custom exit animation
            // to replace the default one.
            overridePendingTransition(R.anim.anim_activity_enter_sup, R.anim.anim_activity_exit_sup);
            break;
        // The promo icon and the about button both show dialog 0, the about dialog.
        case R.id.new_app_icon:
        case R.id.about_btn:
            showDialog(0);
            break;
        case R.id.voice_changer_btn:
        	startVoiceChanger();
        	break;
        case R.id.change_skin_btn: {
        	Intent intent = new Intent(this, SkinsActivity.class);
            intent.putExtra("ad_id", "ca-app-pub-0000000000000000/0000000000");
        	startActivity(intent);
        	break; }
        case R.id.audio_format_btn: {
        	Intent intent = new Intent(this, AudioFormatActivity.class);
        	startActivity(intent);
        	break; }
        }
    }
	private void startVoiceChanger() {
		try {
	    	// When the app is installed, its launcher activity is started in a new task. Otherwise
	    	// its store page is opened through a market URI.
	    	if (PromoHelper.isAppInstalled(this, "com.androidrocker.voicechanger")) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setComponent(new ComponentName("com.androidrocker.voicechanger",
				"com.androidrocker.voicechanger.MainActivity"));
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setFlags((intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK));
				startActivity(intent);	    		
	    	} else {
	    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.androidrocker.voicechanger"));
	    		startActivity(intent);
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        View b = findViewById(R.id.back_btn);
        b.setOnClickListener(this);
        b = findViewById(R.id.about_btn);
        b.setOnClickListener(this);
        b = findViewById(R.id.voice_changer_btn);
        b.setOnClickListener(this);
        b = findViewById(R.id.change_skin_btn);
        b.setOnClickListener(this);
        b = findViewById(R.id.audio_format_btn);
        b.setOnClickListener(this);
        ImageView promoIcon = (ImageView) findViewById(R.id.new_app_icon);
        promoIcon.setOnClickListener(this);
    	// When the promoted package is missing, the icon pulses: it scales from 0.8 to 1.2 about
    	// its centre over 500 ms, then reverses, forever. One grow-and-shrink cycle therefore
    	// takes 1 s. Otherwise the icon shows a plain arrow.
    	if (!PromoHelper.isAppInstalled(this, "com.cyvelor.appslocker")) {
    		promoIcon.setImageResource(R.drawable.new_app_icon);
    	    ScaleAnimation anim = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    	    anim.setRepeatMode(ScaleAnimation.REVERSE);
    	    anim.setRepeatCount(ScaleAnimation.INFINITE);
    	    anim.setDuration(500);
    	    promoIcon.startAnimation(anim);
    	} else
    		promoIcon.setImageResource(R.drawable.arrow_right);
    }

	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id) {
        case 0: {
            // showDialog(0) arrives here. Other ids fall through to the default implementation,
            // which returns null.
            dialog = PromoHelper.createAboutDialog(this, R.string.voice_recorder_app_name, "ca-app-pub-0000000000000000/0000000000");
            break; }
        default:
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume rather than once in onCreate, so a skin chosen in SkinsActivity
		// takes effect when this screen comes back to the front.
		applySkin();
	}

	void applySkin()
	{
		SkinPrefs.applyBackgrounds(this, R.id.title, R.id.parent_layout, 2);
		SkinPrefs.applySeparator(this, R.id.separator_1, 2);
		SkinPrefs.applySeparator(this, R.id.separator_2, 2);
		SkinPrefs.applySeparator(this, R.id.separator_5, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.settings_title_1, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.settings_title_2, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.settings_title_3, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.settings_title_7, 2);
	}
}
