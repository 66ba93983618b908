/*
 * Main recorder screen: it starts and binds VoiceRecorderService, then drives recording through
 * that service. The record button starts or stops a recording, and the pause button toggles pause.
 * updateLevelAndTime shows the elapsed time and feeds a normalized volume level into CircleView. A
 * sliding list of saved records, backed by RecordListAdapter, is moved with translate animations.
 * refreshButtons resyncs buttons, skins and the promo hint with the service state after each
 * change and on resume. Dialogs are built by numeric id in onCreateDialog. A native ad is
 * requested on create, and the banner is loaded only if that fails.
 */
package com.cyvelor.voicerecorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelor.common.appwall.AppWallPrefs;
import com.cyvelor.common.customdialog.DialogBuilder;
import com.cyvelor.common.promotion.PromoHelper;
import com.cyvelor.common.promotion.ShowRateListener;
import com.cyvelor.common.skins.SkinPrefs;
import com.cyvelor.voicerecorder.anim.SpeedInterpolator;
import com.cyvelor.voicerecorderapp.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements OnClickListener, OnItemClickListener, AdListener {

    private AdView adView;
	private NativeAd nativeAd;

	/**
	 * serviceBound guards against unbinding twice, since unbindService throws for a connection
	 * that is not bound. It is set right after bindService in onCreate.
	 */
	final void unbindRecorder() {
		if (serviceBound) {
			Logger.log("bouned");
			Logger.log("unbound service");
			unbindService(serviceConnection);
			serviceBound = false;
		}
	}
	
	/**
	 * Stops the recording before animating. The timer is cancelled, the list is reloaded so the
	 * new file appears, and the buttons are switched to the idle state.
	 */
	private void startRecordAnimation() {
		recorderService.stopRecording();
		cancelTimer();
		recordsAdapter.reload();
		refreshButtons();
		
		final int animationDuration = 1000;
        final float destScaleRatio = 0.2f;
		
		// fly the disk from its place to the close-list button while shrinking it
		int startX = (diskRecord.getLeft() + diskRecord.getRight()) / 2;
		int startY = (diskRecord.getTop() + diskRecord.getBottom()) / 2;
		int endX = (closeListButton.getLeft() + closeListButton.getRight()) / 2;
		// Adds the dock's top offset to the button's center, treating closeListButton's bounds as
		// relative to buttonDock. For example, a dock top of 800 and button bounds 10..70 give
		// endY = 840.
		int endY = (closeListButton.getTop() + closeListButton.getBottom()) / 2 + buttonDock.getTop();
		
		TranslateAnimation ta = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		ta.setDuration(animationDuration);
		
		ScaleAnimation sa = new ScaleAnimation(1, destScaleRatio, 1, destScaleRatio, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(animationDuration);
		
		// true makes both child animations share the set's interpolator.
		AnimationSet as = new AnimationSet(true);
		as.setInterpolator(new SpeedInterpolator(1));
		as.addAnimation(sa);
		as.addAnimation(ta);
		
		// Only the scale animation gets the listener. Both animations last the same 1000 ms, so it
		// fires when the whole flight ends.
		sa.setAnimationListener(new HideViewAnimationListener(this));
		
		// onCreate hides the disk, so it is shown here for the flight.
		diskRecord.setVisibility(View.VISIBLE);
		diskRecord.startAnimation(as);
	}

	private void onRecordPressed() {
		int count = RecorderPrefs.getRecordCount(this);
		// The count is read before it is incremented. count % 8 == 5 therefore matches the 6th,
		// 14th, 22nd... press, and that press shows the rating dialog instead of starting a
		// recording.
		RecorderPrefs.setRecordCount(this, count + 1);
		// ask for a rating every eighth press while the prompt is still enabled
		if (count % 8 == 5 && RecorderPrefs.getPromptReview(this)) {
			showDialog(3);
		} else {
			if (recorderService != null) {
				boolean startRecordingResult = recorderService.startRecording();
				if (startRecordingResult) {
					// Clearing the flag makes updateLevelAndTime seed a fresh min/max range for
					// each new recording.
					hasLevelRange = false;
					recorderService.showNotification(getResources().getString(R.string.recorder_is_working));
					startTimer();
					refreshButtons();
				} else {
					// Dialog 0 reports that the recorder could not start. It is shown both when
					// startRecording fails and when no service is set yet.
					showDialog(0);
				}
			} else {
				showDialog(0);
			}
		}
	}
	
	private ServiceConnection serviceConnection = new MainServiceConnection(this);
	
	private void openList() {
		// dy is the list height minus the dock height. A list of 1200 px and a dock of 200 px
		// slide down 1000 px, leaving the dock strip in view.
		final int dy = (listParent.getHeight() - buttonDock.getHeight());
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, dy);
		ta.setDuration(1000);
		ta.setInterpolator(new SpeedInterpolator(1));
		ta.setAnimationListener(new ShowViewAnimationListener(this));
		listParent.startAnimation(ta);
		// While this flag is true, onKeyDown ignores the back key.
		listAnimating = true;
	}
	
	private void closeList() {
		// Plays the reverse slide, from dy back to 0, with the close button hidden first.
		closeListButton.setVisibility(View.INVISIBLE);
		final int dy = (listParent.getHeight() - buttonDock.getHeight());
		TranslateAnimation ta = new TranslateAnimation(0, 0, dy, 0);
		ta.setDuration(1000);
		ta.setInterpolator(new SpeedInterpolator(1));
		listParent.startAnimation(ta);
		listParent.setVisibility(View.VISIBLE);
	}
	
	final void refreshButtons() {
		long lastTime = AppWallPrefs.getLastShownTime(this);
		long now = System.currentTimeMillis();
		// hide the promotion hint when the app wall was shown within the last 48 hours
		if (lastTime != 0 && now - lastTime <= 1000 * 3600 * 48 && now >= lastTime)
			promoteHint.setVisibility(View.INVISIBLE);
		else
			promoteHint.setVisibility(View.VISIBLE);
		SkinPrefs.applyBackgrounds(this, R.id.main_title, R.id.parent_layout, 2);
		SkinPrefs.applyBackground(this, R.id.list_parent, 2);
		// Recording shows the stop button, the level circle and pause. Idle shows record, the
		// close-list button and the record count.
		if (recorderService != null && recorderService.isRecording()) {
			recordButton.setBackgroundResource(R.drawable.stop_button_selector);
			circleView.setVisibility(View.VISIBLE);
			closeListButton.setVisibility(View.INVISIBLE);
			pauseButton.setVisibility(View.VISIBLE);
		} else {
			recordButton.setBackgroundResource(R.drawable.record_button_selector);
			circleView.setVisibility(View.INVISIBLE);
			counterText.setText(getResources().getString(R.string.record_count_fmt, recordsAdapter.getCount()));
			closeListButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.INVISIBLE);
		}
		// The divider is fetched again on each refresh, so a skin change takes effect on resume.
		final int sepStyleId = SkinPrefs.getSeparatorRes(this, 2);
		recordsList.setDivider(getResources().getDrawable(sepStyleId));
		SkinPrefs.applyTitleTextColor(this, R.id.title_text, 2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always returns true, so it never reaches super and never finishes the
		// activity directly. Exiting goes through dialog 1 while recording and dialog 2 otherwise.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (listAnimating) {
			} else {
				if (listParent.getVisibility() == View.VISIBLE) {
					openList();
				} else {
					if (recorderService != null && recorderService.isRecording()) {
						showDialog(1);
					} else
						showDialog(2);
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	final void updateLevelAndTime() {
		if (recorderService != null && recorderService.isRecording()) {
			// Elapsed time is counted from the service's start time in milliseconds. An int holds
			// about 24 days of it.
			int dur = (int) (System.currentTimeMillis() - recorderService.getStartTime());
			if (recorderService.isPaused()) {
				counterText.setText(R.string.pause);
			} else {
				counterText.setText(FileUtils.formatDuration(this, dur));
				if (recorderService != null && recorderService.hasVolume()) {
					float level = recorderService.getVolume();
					// normalize the level against the range seen so far
					if (!hasLevelRange) {
						// The first sample only seeds both bounds and draws nothing.
						minLevel = maxLevel = level;
						hasLevelRange = true;
					} else {
						if (level > maxLevel)
							maxLevel = level;
						if (level < minLevel)
							minLevel = level;
						
						// A range of at least 0.0001 is needed to avoid dividing by zero. With min
						// 2, max 10 and level 6, the ratio is 0.5 and the circle scale is 0.3.
						if (Math.abs(maxLevel - minLevel) > 0.0001f) {
							float ratio = (level - minLevel) / (maxLevel - minLevel);
							if (ratio > 1)
								ratio = 1;
							circleView.setScaleFactor(ratio);
							circleView.invalidate();
							// Each level update advances the ring pulse by one step.
							circleView.advancePulse();
							
						}
					}
				}
			}
		}
	}

    /**
     * These starting values are replaced by the first sample, because hasLevelRange starts false.
     */
    float minLevel = 0.99f;
    float maxLevel = 1.0f;
    boolean hasLevelRange = false;
    
	View listParent;
	Button openListButton;
	Button closeListButton;
	
	Button recordButton;
	Button pauseButton;
	TextView counterText;
	
	View buttonDock;
	ListView recordsList;
	boolean listAnimating = false;
	
	UiTimerThread timerThread;
	
	/**
	 * Resets the running timer thread and drops the reference, so a later startTimer creates a new
	 * one.
	 */
	private void cancelTimer() {
		if (timerThread != null) {
			timerThread.resetTimer();
			timerThread = null;
		}
	}
	
	final void startTimer() {
		// Resets any previous thread first so that only one timer runs. startTime is then stored
		// for this recording.
		if (timerThread != null) {
			timerThread.resetTimer();
			timerThread = null;
		}
		startTime = System.currentTimeMillis();
		timerThread = new UiTimerThread(this, startTime);
		timerThread.start();
	}
	
	RecordListAdapter recordsAdapter;
	
	CircleView circleView;
	
	private boolean serviceBound = false;
	VoiceRecorderService recorderService;
	protected long startTime;
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		recordsAdapter.openRecord(position);
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.record_btn) {
			if (recorderService != null) {
				if (recorderService.isRecording()) {
					// The stop path: startRecordAnimation stops the recording, then the
					// notification is removed.
					startRecordAnimation();
					recorderService.hideNotification();
				} else {
					onRecordPressed();
				}
			}
		} else if (id == R.id.pause_btn) {
			// Pause and resume are only toggled while a recording is active.
			if (recorderService != null && recorderService.isRecording()) {
				if (recorderService.isPaused())
					recorderService.resumeRecording();
				else
					recorderService.pauseRecording();
			}
		} else if (id == R.id.close_list_btn) {
			closeList();
		} else if (id == R.id.open_list_btn) {
			openList();
		} else if (id == R.id.settings_btn) {
			startActivity(new Intent(this, OptionsActivity.class));
		} else if (id == R.id.promote_hint) {
			PromoHelper.openAppWall(this, "ca-app-pub-0000000000000000/0000000000");
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids: 0 is the start failure, 1 is exit while recording, 2 is the plain exit dialog, 3 is
		// the rating prompt. Any other id goes to super.
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new DialogBuilder(this).setPositiveButton(R.string.common_dialog_ok, null).setMessage(R.string.record_not_init).setHighlightedButton(0).create();
			break;
		case 1:
			dialog = new DialogBuilder(this).setMessage(R.string.exit_recording)
					.setPositiveButton(R.string.common_dialog_exit, new ExitDialogListener(this))
					.setNegativeButton(R.string.common_more_apps, new MoreAppsListener(this)).setHighlightedButton(2).create();
			break;
		case 2:
			dialog = PromoHelper.createExitDialog(this);
			break;
		case 3:
			dialog = new DialogBuilder(this).setMessage(R.string.common_give_5_start_prompt)
					.setPositiveButton(R.string.common_dialog_later, new NoOpDialogListener(this))
					.setNeutralButton(R.string.common_dialog_never, new DisablePromptListener(this))
					.setNegativeButton(R.string.common_dialog_rate_us, new ShowRateListener(this)).setHighlightedButton(2).create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	
    protected void loadNativeAd() {
    	AdSettings.addTestDevice("d8d4c175ccd1dcbaacfa66c44967363a");
    	// This activity is the ad listener, so the outcome arrives in onAdLoaded or onError.
    	nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
    	nativeAd.setAdListener(this);
    	nativeAd.loadAd();
    }

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Ignores callbacks for any other ad object. The adapter check covers a callback that
		// arrives after onDestroy cleared it.
		if (nativeAd != null && nativeAd == ad) {
			if (recordsAdapter != null)
				recordsAdapter.setAd(nativeAd);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_activity);
		findViewById(R.id.settings_btn).setOnClickListener(this);
		counterText = (TextView) findViewById(R.id.counter);
		recordButton = (Button) findViewById(R.id.record_btn);
		recordButton.setOnClickListener(this);
		closeListButton = (Button) findViewById(R.id.close_list_btn);
		closeListButton.setOnClickListener(this);
		pauseButton = (Button) findViewById(R.id.pause_btn);
		pauseButton.setOnClickListener(this);
		openListButton = (Button) findViewById(R.id.open_list_btn);
		openListButton.setOnClickListener(this);
		listParent = findViewById(R.id.list_parent);
		buttonDock = findViewById(R.id.button_dock);

		recordsList = (ListView) findViewById(R.id.voice_records_list);
		recordsAdapter = new RecordListAdapter(this);
		recordsList.setAdapter(recordsAdapter);
		recordsList.setOnItemClickListener(this);

		circleView = (CircleView) findViewById(R.id.circle_view);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_light);
		circleView.setLevelBitmap(bitmap);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expand_light);
		circleView.setExpandBitmap(bitmap);

		diskRecord = findViewById(R.id.disk_record);
		diskRecord.setVisibility(View.INVISIBLE);
		promoteHint = findViewById(R.id.promote_hint);
		promoteHint.setOnClickListener(this);
		
		// The service is started as well as bound, so it keeps running after unbinding until it is
		// stopped. serviceBound is set at once so unbindRecorder will undo the bind.
		startService(new Intent(this, VoiceRecorderService.class));
		bindService(new Intent(this, VoiceRecorderService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		serviceBound = true;
        // The banner is only looked up here. onError is the one place that loads it.
        adView = (AdView) findViewById(R.id.adView);
        loadNativeAd();
	}
	View diskRecord;
	View promoteHint;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.log("on destroy");
        // Ads are destroyed first, then the service is unbound. The view fields are cleared, the
        // adapter released, the bitmaps recycled and the timer cancelled last.
        if (adView != null)
        {
            adView.destroy();
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

		unbindRecorder();
		listParent = null;
		openListButton = null;
		closeListButton = null;

		pauseButton = null;
		buttonDock = null;
		recordButton = null;
		counterText = null;
		recordsList = null;
        // release is called before the field is nulled, since nothing else holds the adapter
        // reference.
        recordsAdapter.release();
		recordsAdapter = null;
		// Recycling empties CircleView's bitmaps, so it will not draw them again.
		circleView.recycleBitmaps();
		circleView = null;
		diskRecord = null;
		promoteHint = null;
		cancelTimer();
	}

    @Override
    protected void onPause()
    {
        // The banner is paused before super.onPause.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume so records changed while away appear. The buttons are refreshed
		// after it so the idle count matches.
		recordsAdapter.reload();
        if (adView != null) {
            adView.resume();
        }
		refreshButtons();
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// fall back to the banner when the native ad fails
		if (adView != null) {
			// The request lists test devices. The banner is made visible as soon as loading
			// begins.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("D31793CA725ABB569C0B90BE16AE7F29")
			.addTestDevice("E4A5FD7592FB5B6E3847816FC1C47370")
			.addTestDevice("A34C29DBCB0B219326F0F2784844F8F1")
			.addTestDevice("D7C2718909A6FA533FD7E7B9097BFAA6")
			.addTestDevice("F1B4D60C6DF7C44C697096BD5988D82E")
			.addTestDevice("ECE30B4BF5876C1503470A9A2ECC8849")
			.addTestDevice("86DA8365F7CE7E9976420CB99ACCC18F")
			.addTestDevice("98AA9C7EDD1AF162426ED3354068EB95")
			.addTestDevice("75E07788240E370E55A021914D90A150")
			.addTestDevice("8854F0E1D5804E034476FC4280E29C54")
			.addTestDevice("1FC5F750C32D8386651D4A8FD91537B9")
			.addTestDevice("786BA2C87C0D9754D5B46EA9CB99600F")
			.addTestDevice("591647001C4E4CBFEBC7D0D5EA0B1007")
			.addTestDevice("191A74FBD0171E0A323A1033F7632AFC")
			.addTestDevice("9D7488A17BBFC49E8BF95AE41C3AE346")
			.build();
			adView.loadAd(adRequest);
			adView.setVisibility(View.VISIBLE);
		}
	}
}
