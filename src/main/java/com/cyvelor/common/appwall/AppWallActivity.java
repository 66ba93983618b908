/*
 * Shows a list of promoted apps next to an animated face built from hand, eyes and mouth images,
 * with a caption below. Each list tap records the tapped row's package, increments clickCount and
 * picks a face from clickCount % 4. It then reschedules resetTask on the shared Handler so the
 * task runs 1200 ms after the last tap. When that task finds clickCount a multiple of 6, it opens
 * the store page for the last tapped package, zeroes the count and returns to the waving talk
 * face. onCreate binds the views and adapter, each resume reapplies the skin, and onDestroy
 * cancels the task before releasing the views.
 */
package com.cyvelor.common.appwall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelor.common.customdialog.DrawableResources;
import com.cyvelor.common.customdialog.IdResources;
import com.cyvelor.common.customdialog.LayoutRes;
import com.cyvelor.common.customdialog.StringRes;
import com.cyvelor.common.skins.SkinPrefs;
import com.google.android.gms.ads.AdView;

public class AppWallActivity extends Activity implements AdapterView.OnItemClickListener {
	Handler handler = new Handler();
    /**
     * The task acts only when the count is a multiple of 6 at the moment the taps stop. Example:
     * clickCount starts at 38, and taps bring it to 41; after the pause 41 % 6 = 5, so nothing
     * happens. One more tap reaches 42, and 1200 ms of quiet then opens the store and resets the
     * count.
     */
    Runnable resetTask = new Runnable() {
		@Override
		public void run() {			
			if(clickCount % 6 == 0)
			{
				if(null != selectedPackage)
				{
					try
					{			
						// A failed launch, such as no app handling the market scheme, is swallowed
						// so the reset below still runs.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + selectedPackage)));			
					}
					catch (Exception ex)
					{
					}
				}
				// After a reset, exactly six more taps are needed before the store opens again:
				// counts 1 through 6.
				clickCount = 0;
				currentIndex++;
				selectedPackage = null;
				showTalkFace();
			}
		}
	};
	
	ImageView handImage;
	ImageView eyesImage;
	ImageView mouthImage;
	TextView talkText;
	
	/**
	 * Starts at a random value from 0 to 99 in onCreate. The first store launch can therefore come
	 * after anywhere from one tap (from 5) to six taps (from 0), and the first face shown varies
	 * too.
	 */
	int clickCount;
	/**
	 * Holds the package of the most recently tapped row. It is null when the position is outside
	 * the adapter's list, and resetTask then skips the store step.
	 */
	String selectedPackage;
	int currentIndex;
	
	@Override
    public void onItemClick(AdapterView parent,View view, int position, long id) {
		selectedPackage = adapter.getPackageName(position);		
		// The count is incremented before showNextFace, so the first tap after a reset (count 1)
		// shows the second smile face, not the first.
		clickCount++;		
		showNextFace();
		
		// Removing before posting keeps only one resetTask pending. Rapid taps therefore push its
		// run back to 1200 ms after the last tap.
		handler.removeCallbacks(resetTask);
		handler.postDelayed(resetTask, 1200);
    }
	
	/**
	 * Every face method calls this first. Each face animates only some of the three images, so
	 * without it the hand wave or an earlier pulse would keep running on the images the new face
	 * leaves alone.
	 */
	private void clearAnimations() {
		handImage.clearAnimation();
		eyesImage.clearAnimation();
		mouthImage.clearAnimation();
	}
	
	private void showTalkFace() {
		clearAnimations();
		eyesImage.setImageResource(DrawableResources.eyes_1);
		mouthImage.setImageResource(DrawableResources.mouth_1);
		handImage.setImageResource(DrawableResources.hand_1);
		// Swings the hand from 0 to 30 degrees around a pivot 71.5% across and about 51% down the
		// image. The repeat reverses every second, giving an endless back-and-forth wave.
		RotateAnimation anim = new RotateAnimation(0f, 30f, Animation.RELATIVE_TO_SELF,  0.715f,Animation.RELATIVE_TO_SELF, 0.510917f);  
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        anim.setRepeatMode(Animation.REVERSE);
        handImage.startAnimation(anim);
        
        talkText.setText(StringRes.app_wall_talk_1);
	}
	
	private void showSmileFace1() {
		clearAnimations();
		eyesImage.setImageResource(DrawableResources.eyes_2);
		mouthImage.setImageResource(DrawableResources.mouth_2);
		// Moves the eyes down by 1% of their own height and back every 200 ms, a small bob. The
		// same motion is used on the eyes in showSmileFace2 and on the mouth in showSmileFace4.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.01f);
		anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(200);
        anim.setRepeatMode(Animation.REVERSE);
        eyesImage.startAnimation(anim);
        talkText.setText(StringRes.app_wall_smile_1_text);
	}
	
	private void showSmileFace2() {
		clearAnimations();
		eyesImage.setImageResource(DrawableResources.eyes_2);
		mouthImage.setImageResource(DrawableResources.mouth_3);
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.01f);
		anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(200);
        anim.setRepeatMode(Animation.REVERSE);
        eyesImage.startAnimation(anim);      
        
        // Pulses the mouth up to 120% around a point near its centre. It stays in step with the
        // eye bob because both run at 200 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,  Animation.RELATIVE_TO_SELF, 0.535f,Animation.RELATIVE_TO_SELF, 0.4349776f);  
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        mouthImage.startAnimation(scaleAnim);    
        talkText.setText(StringRes.app_wall_smile_2_text);
	}
	
	private void showSmileFace3() {
		clearAnimations();
		eyesImage.setImageResource(DrawableResources.eyes_3);
		mouthImage.setImageResource(DrawableResources.mouth_3);
		
		// Pulses the eyes up to 150% about a point roughly a quarter of the way down the image,
		// paired below with a gentler 110% mouth pulse.
		ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,  Animation.RELATIVE_TO_SELF, 0.53f, Animation.RELATIVE_TO_SELF, 0.24663678f);  
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        eyesImage.startAnimation(scaleAnim);       
        
        scaleAnim = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,  Animation.RELATIVE_TO_SELF, 0.535f,Animation.RELATIVE_TO_SELF, 0.4349776f);  
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        mouthImage.startAnimation(scaleAnim);    
        talkText.setText(StringRes.app_wall_smile_3_text);
	}
	
	private void showSmileFace4() {
		clearAnimations();
		eyesImage.setImageResource(DrawableResources.eyes_1);
		mouthImage.setImageResource(DrawableResources.mouth_4);
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,  0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.01f);
		anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(200);
        anim.setRepeatMode(Animation.REVERSE);
        mouthImage.startAnimation(anim);        
        talkText.setText(StringRes.app_wall_smile_4_text);
	}
	
	private void showNextFace() {
		// Example: clickCount 42 gives 42 % 4 = 2 and shows the third smile face. Counts 43, 44
		// and 45 then show faces four, one and two.
		switch (clickCount % 4)
		{
			case 0:
			{
				showSmileFace1();
			}
			break;
			case 1:
			{
				showSmileFace2();
			}
			break;
			case 2:
			{
				showSmileFace3();
			}
			break;
			default:
			{
				showSmileFace4();
			}
			break;
		}	
	}
	
	AppWallAdapter adapter;
		
	private void applySkin() {
		// The list divider and the standalone separator image both take the same separator
		// drawable from SkinPrefs, so they always match.
		SkinPrefs.applyBackgrounds(this, IdResources.main_title, IdResources.parent_layout, 2);		
		SkinPrefs.applyTitleTextColor(this, IdResources.activity_name, 2);
		
		ListView packagesView = (ListView)findViewById(IdResources.promote_list);
		packagesView.setDivider(getResources().getDrawable(SkinPrefs.getSeparatorRes(this, 2)));
		
		ImageView separator = (ImageView)findViewById(IdResources.separator_1);
		separator.setBackgroundResource(SkinPrefs.getSeparatorRes(this, 2));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(null != intent)
        {
        	String bannerId = intent.getStringExtra("ad_id");
        	if(null != bannerId && bannerId.length() == 0)
        	{
        	}
        }        
        
        setContentView(LayoutRes.app_wall);
        
        clickCount = (int)(100 * Math.random());
        selectedPackage = null;
        
        // The adapter builds its list in its constructor, so getCount below already reflects which
        // promoted apps are missing from the device.
        adapter = new AppWallAdapter(this);
		ListView listView = (ListView)findViewById(IdResources.promote_list);
		listView.setOnItemClickListener(this);		
		listView.setAdapter(adapter);
    
        currentIndex = 0;
        handImage = (ImageView)findViewById(IdResources.hand);
        eyesImage = (ImageView)findViewById(IdResources.eyes);
        mouthImage = (ImageView)findViewById(IdResources.mouth);
        talkText = (TextView)findViewById(IdResources.talk_text);       
        
        showTalkFace();
        
        // The talk face is set first and only its caption is replaced here. When no rows remain,
        // the hand still waves but the text reports that everything is installed.
        if(adapter.getCount() == 0) {
        	talkText.setText(StringRes.app_wall_talk_all_installed);
        }
        adView = null;
    }
    
    @Override
	protected void onDestroy() {
    	// A pending resetTask would otherwise open the store and touch the views nulled below.
    	handler.removeCallbacks(resetTask);
    	handImage = null;
    	eyesImage = null;
    	mouthImage = null;
    	talkText = null;
    	
    	// Drops the adapter's context and list. The adapter must not be used to build rows after
    	// this.
    	adapter.clear();
    	adapter = null;
    	if(null != adView)
    	{
    		// Destroy the AdView.
    		adView.destroy();
    		adView = null;
    	}
    	
		super.onDestroy();
	}

	/** Called when leaving the activity */
  	@Override
 	protected void onPause() {
 		if (null != adView)
	 	{
	 		adView.pause();
	 	}
  		
  		super.onPause();
  	}
	
	/** Called when returning to the activity */
  	@Override
	protected void onResume() {
  		if (null != adView)
	 	{
	 		adView.resume();
	 	}
  		
  		super.onResume();
  		
  		// Runs on every resume, after super. Skin settings changed while this activity was in the
  		// background are picked up when it returns.
  		applySkin();
  	}
  	
  	private AdView adView;
}
