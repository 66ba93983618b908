/*
 * Lets the user pick the recording quality from a wheel of names loaded from a string array. The
 * wheel starts at the index stored by RecorderPrefs and reports changes to
 * AudioQualityWheelListener. onCreate wires the back and gift buttons to onClick, starts an
 * endless pulse on the gift icon, and applies skin colors last. Back finishes the screen with a
 * custom transition, and gift opens AppWallActivity with an ad unit id extra.
 */
package com.cyvelor.voicerecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.cyvelor.common.appwall.AppWallActivity;
import com.cyvelor.common.skins.SkinPrefs;
import com.cyvelor.common.widget.StringArrayWheelAdapter;
import com.cyvelor.common.widget.WheelView;
import com.cyvelor.voicerecorderapp.R;

public class AudioFormatActivity extends Activity implements OnClickListener {
	
	/**
	 * Applies skin style 2 to the title, background, hint texts and both separators, each found by
	 * view id, so it only works once the layout is set.
	 */
	void applySkins() {
		SkinPrefs.applyBackgrounds(this, R.id.title, R.id.parent_layout, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.gift_promotion_text, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.audio_fmt_hint, 2);
		SkinPrefs.applySeparator(this, R.id.separator_1, 2);
		SkinPrefs.applySeparator(this, R.id.separator_2, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.audio_fmt_attention, 2);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.back_btn) {
			this.finish();
			// The transition is set right after finish so that it applies to this screen's exit.
			this.overridePendingTransition(R.anim.anim_activity_enter_sup, R.anim.anim_activity_exit_sup);
		} else if (id == R.id.gift_btn) {
			Intent intent = new Intent(this, AppWallActivity.class);
			// The opened activity receives the ad unit id under the "ad_id" extra key.
			intent.putExtra("ad_id", "ca-app-pub-0000000000000000/0000000000");
			startActivity(intent);
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.audio_format_activity);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.gift_btn).setOnClickListener(this);
		
		// pulse the gift icon endlessly
		View iconView = findViewById(R.id.gift_icon);
		// Scales from 80% to 120% about the view's center, which is 0.5 of its own size on each
		// axis. With REVERSE and INFINITE it grows over 500 ms, then shrinks over 500 ms, without
		// end.
		ScaleAnimation anim = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(500);
		iconView.startAnimation(anim);
		
      WheelView wheelView = (WheelView) findViewById(R.id.quality);
      String[] qualityNames = getResources().getStringArray(R.array.quality_array);
      wheelView.setVisibleItems(3);
      wheelView.setAdapter(new StringArrayWheelAdapter(qualityNames));
      // The stored quality is used as the wheel's item index, so it is expected to fall within
      // qualityNames.
      wheelView.setCurrentItem(RecorderPrefs.getAudioQuality(this));
      wheelView.addChangingListener(new AudioQualityWheelListener(this));
      
		// Runs after setContentView and the wheel setup because applySkins looks its views up by
		// id.
		applySkins();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
