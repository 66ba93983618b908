/*
 * Screen that plays back one recorded audio file whose path arrives in the "path" intent extra,
 * and lets the user pause, seek, rename, delete, share or hand the file to a separate voice
 * changer app. onCreate opens the file into a MediaPlayer and raises the music volume; onDestroy
 * releases the player and restores the volume. Play and pause start or drop a TimeUpdateThread,
 * and the progress fields it uses are reset under the static lock. Slider moves feed back into the
 * player. A native ad is requested at start, and the banner AdView is shown instead if that
 * request fails.
 */
package com.cyvelor.voicerecorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelor.common.customdialog.DialogBuilder;
import com.cyvelor.common.promotion.PromoHelper;
import com.cyvelor.common.skins.SkinPrefs;
import com.cyvelor.voicerecorderapp.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RecordDetailActivity extends Activity 
implements MediaPlayer.OnCompletionListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdListener {
	/**
	 * The buttons and slider are hidden by updateUi whenever player is null, so handlers can reach
	 * the player only after preparePlayer succeeded.
	 */
	ImageButton playButton, deleteButton, renameButton, shareButton;
	Button voiceChangerButton;
	TextView detailText, durationText;
	MediaPlayer player;
	SeekBar slider;
	AudioManager audioManager;
	/**
	 * Music volume saved before raising it to maximum; -1 means there is nothing to restore.
	 */
	int savedVolume = -1;
	Handler handler;
	
	String filePath;
	FileInputStream	audioStream;
	
	/**
	 * True only after the user pressed pause, so seeking and updateUi keep the paused state and
	 * the position text instead of resuming or showing the total length.
	 */
	boolean pausedByUser = false;
	
	/**
	 * Forces the music stream to full volume only when no wired headset is plugged in, remembering
	 * the old level; with a headset it marks the saved level as absent.
	 */
	void raiseVolume() {
		if( !audioManager.isWiredHeadsetOn() ) {
			savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE); 
		
		} else {
			savedVolume = -1;
		}
	}
	
	/**
	 * Writes the saved level back only when there is still no headset and a level was saved;
	 * otherwise it just clears the saved value.
	 */
	void restoreVolume() {
		if( !audioManager.isWiredHeadsetOn() && savedVolume >= 0 ) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		
		} else {
			savedVolume = -1;
		}
	}
	
	/**
	 * Guards playStartTime and progressTimer, which pause, seek and destroy all reset together.
	 */
	static Object lock = new Object();
	long playStartTime = 0;
	
	TimeUpdateThread progressTimer;
	Runnable progressTask;

	/**
	 * Moves the slider to the current position and posts the "position/total" text through the
	 * handler. Any still pending text task is removed first, so only the newest text reaches the
	 * screen. With no player it falls back to a full updateUi.
	 */
	void updateProgress() {
		if( player != null ) {
			int max = player.getDuration();
			int pos = player.getCurrentPosition();
			slider.setProgress(pos);
			
			String text = formatTime(pos) +"/" +formatTime(max);
			if( progressTask != null )
				handler.removeCallbacks(progressTask);
			
			progressTask = new UpdateTextRunnable(this, text);
			handler.post( progressTask );			
		
		} else {
			updateUi();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		handler = new Handler();
        setContentView(R.layout.record_detail_layout);
        
        findViewById(R.id.back_btn).setOnClickListener(this);
        playButton = (ImageButton) findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        deleteButton = (ImageButton) findViewById(R.id.del_btn);
        deleteButton.setOnClickListener(this);
        renameButton = (ImageButton) findViewById(R.id.rename_btn);
        renameButton.setOnClickListener(this);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        voiceChangerButton = (Button) findViewById(R.id.voice_changer_btn);
        voiceChangerButton.setOnClickListener(this);
               
        detailText = (TextView)findViewById(R.id.detail_text);
        durationText = (TextView)findViewById(R.id.duration_text);
        slider = (SeekBar) findViewById(R.id.slider);
        slider.setOnSeekBarChangeListener(this);
        
        findViewById(R.id.back_btn).setOnClickListener(this);
        
        // Without a path there is nothing to play, so the screen closes before any player or
        // volume state is created.
        filePath = getIntent().getStringExtra("path");
        if( filePath == null || filePath.length() == 0 ) {
        	finish();
        	return;
        }
        
        preparePlayer();
        
        // Runs after preparePlayer because the shown controls and the slider maximum depend on
        // whether the player exists.
        updateUi();
        raiseVolume();
        
        adView = (AdView)findViewById(R.id.adView);
        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        
		loadNativeAd();
	}
	
	LinearLayout adContainer;

	/**
	 * Shows the playback controls only when a player exists and picks the pause or play icon from
	 * its state. The slider maximum is the duration in milliseconds, or 0 without a player. The
	 * total duration text is written only while stopped and not paused by the user, so a paused
	 * screen keeps its position text.
	 */
	void updateUi() {
		if( player == null ) {
			playButton.setVisibility(View.GONE);
	        renameButton.setVisibility(View.GONE);
	        shareButton.setVisibility(View.GONE);
	        voiceChangerButton.setVisibility(View.GONE);
	        
	    } else {
	    	playButton.setVisibility(View.VISIBLE);
	    	renameButton.setVisibility(View.VISIBLE);
	    	shareButton.setVisibility(View.VISIBLE);
	    	voiceChangerButton.setVisibility(View.VISIBLE);
	    	
	    	if( player.isPlaying() ) {
	    		playButton.setImageResource(R.drawable.pause_icon);
	    		
	    	} else {
	    		playButton.setImageResource(R.drawable.play_icon);
	    	}
	    }
		
		detailText.setText( buildDetailText() );
		int max = player == null ? 0 : player.getDuration();
		slider.setMax(max);
		if( player != null && !player.isPlaying() ) {
			if( !pausedByUser )
				durationText.setText( formatDuration(max) );
		}
		
		SkinPrefs.applyBackgrounds(this, R.id.title, R.id.parent_layout, 2);

		SkinPrefs.applyNormalTextColor(this, R.id.detail_text, 2);
		SkinPrefs.applyNormalTextColor(this, R.id.duration_text, 2);
		SkinPrefs.applySeparator(this, R.id.separator_image_2, 2);
	}
	
	String formatDuration(int duration) {
		String timeText = formatTime(duration);
		return getResources().getString(R.string.duration_fmt, timeText);
	}
	
	/**
	 * Turns milliseconds into hour/minute/second text; anything under one second is shown as one
	 * second. Example: 3725000 ms gives 3725 s, hour 1, remainder 125, so 1 h 2 min 5 s; 59000 ms
	 * gives 0 min 59 s.
	 */
	String formatTime(int duration) {
		int totalSeconds = duration / 1000;
		if( totalSeconds == 0 )
			totalSeconds = 1;
		
		String timeText;
		int hour = totalSeconds / 3600;
		if( hour > 0 ) {
			int subSeconds = totalSeconds % 3600;
			timeText = getResources().getString(R.string.unit_hms, hour, subSeconds / 60, subSeconds % 60); 
		
		} else {
			timeText = getResources().getString(R.string.unit_ms, totalSeconds / 60, totalSeconds % 60); 
		}
		
		return timeText;
	}
	
	/**
	 * Opens the file and prepares a MediaPlayer on its file descriptor. The stream is kept open in
	 * audioStream for the player's lifetime and closed in onDestroy. If the file is missing the
	 * screen finishes; if preparing fails, the stream is closed and player stays null, so updateUi
	 * hides the controls.
	 */
	private void preparePlayer() {
		audioStream = openFileStream(filePath);
	    if( audioStream == null ) {
	    	finish();
	    
	    } else {
		    try {
		    	player = new MediaPlayer();
		    	player.setDataSource(audioStream.getFD());
		        player.prepare();
		        player.setOnCompletionListener(this);
		        
		    } catch (Exception e) {
		    	try {
		    		if( audioStream != null ) {
		    			audioStream.close();
		    			audioStream = null;
		    		}
		    		
		    	} catch (Exception e2) {
		    		// bail
		    	}
		    	
		    	if( player != null )
		    		player.release();
		    	player = null;
		    }
	    }
	}
	
	/**
	 * Returns null both for a missing file and for an open failure, and preparePlayer treats the
	 * two cases alike.
	 */
	FileInputStream	openFileStream(String filePath) {
		try {
			File file = new File(filePath);
			if( file.exists() ) {
				return new FileInputStream( file );
			
            } else {
            	return null;
            }
        
        } catch (IOException e) {
            System.out.print(e);
            return null;
        }
	}
	
	/**
	 * Builds the detail line from the file name, the directory part of the path (everything before
	 * the last '/') and the formatted file size.
	 */
	private String buildDetailText() {
    	File path = new File(filePath);
    	
    	String remark = filePath.substring(0, filePath.lastIndexOf('/'));
    	String fileSize = FileUtils.formatSize( path.length() );

    	String detailHint = getResources().getString(R.string.detail_fmt, path.getName(), remark, fileSize);
    	return detailHint;
    }
	
	@Override
	public void onClick(View v) {
		Intent it;
		
		switch (v.getId()) {
		// Playback is paused first, exactly as the pause button does, so the recording is not
		// still playing when the other app takes over.
		case R.id.voice_changer_btn:
			if( player.isPlaying() ) {
				player.pause();
				pausedByUser = true;
				
				synchronized (lock) {
					playStartTime = 0;
					progressTimer = null;
					
					if( progressTask != null ) {
						handler.removeCallbacks(progressTask);
					}
				}
				
				updateUi();
			}
		
			// If the voice changer app is installed, the file path goes to it through a custom
			// action; otherwise its store page is opened.
			if( PromoHelper.isAppInstalled(this, "com.androidrocker.voicechanger") ) {
				it = new Intent("com.androidrocker.voicechanger.CHANGE_VOICE");
				it.putExtra("file_path", filePath);
				try { startActivity(it); } catch (Exception e) {}
    			
			} else {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.androidrocker.voicechanger")));
			}
			break;
			
		case R.id.rename_btn:
			showDialog(DLG_RENAME);
			break;
		
		case R.id.share_btn:
			shareRecording();
			break;
			
		case R.id.del_btn:
			showDialog(DLG_DELETE);
			break;
		
		case R.id.play_btn:
			if( player != null ) {
				if( player.isPlaying() ) {
					player.pause();
					pausedByUser = true;
					
					// Clearing the start time and timer reference under the lock stops the
					// progress updates, and the pending text task is dropped as well.
					synchronized (lock) {
						playStartTime = 0;
						progressTimer = null;
						
						if( progressTask != null ) {
							handler.removeCallbacks(progressTask);
						}
					}
					
					updateUi();
				
				} else {
					slider.setVisibility(View.VISIBLE);
					pausedByUser = false;
					
					player.start();
					
					// A fresh start time and TimeUpdateThread are created on every resume; the
					// previous thread reference was dropped when playback paused.
					playStartTime = System.currentTimeMillis();
					progressTimer = new TimeUpdateThread(this, playStartTime);
					progressTimer.start();
					
					updateUi();
				}
				
				// Refreshes the slider and position text at once, instead of waiting for the
				// timer's next update.
				updateProgress();
			}
			break;
		
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.anim_activity_enter_sup, R.anim.anim_activity_exit_sup);
			break;
		}
	}
	
	/**
	 * Shares the file as a file Uri with an audio MIME type; if no activity can take the intent,
	 * the exception becomes a toast.
	 */
	private void shareRecording() {
		try {
			File path = new File(filePath);
			Intent itt = new Intent(Intent.ACTION_SEND); 
			itt.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path));
			itt.setType("audio/*");
			startActivity(itt);
			
		} catch (Exception e) {
			Toast.makeText(this, "No apps installed can send this audio", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Ids for showDialog; the framework builds each managed dialog once through onCreateDialog.
	 */
	static final int DLG_DELETE = 0;
	static final int DLG_RENAME = 1;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id) {
		case DLG_DELETE:
			dialog = new DialogBuilder(this)
				.setMessage(R.string.delete_confirm)
				.setPositiveButton(R.string.common_dialog_ok, new DeleteClickListener(this))
				.setNegativeButton(R.string.common_dialog_cancel, new CancelClickListener(this))
				.create();
			break;
			
		case DLG_RENAME:
			{
				LayoutInflater inflater = LayoutInflater.from(this);
				ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.rename_layout, null);
				EditText oldName = (EditText) layout.findViewById(R.id.rename_edit);
				// The edit box is prefilled with the name without directory and extension.
				oldName.setText( baseName(this.filePath) );
				dialog = new DialogBuilder(this)
				  .setView(layout)
				  .setPositiveButton(R.string.common_dialog_ok, new RenameClickListener(this, oldName))
				  .setNegativeButton(R.string.common_dialog_cancel, new CancelClickListener(this))
				  .create();
			}
			break;
		
		default:
			dialog =  super.onCreateDialog(id);
		}
		
		return dialog;
	}
	
	/**
	 * Strips the directory and the last extension. "/rec/a.b.mp3" gives "a.b"; a leading-dot name
	 * such as ".x" keeps its dot, because only an index above 0 is cut.
	 */
	private String baseName(String fileName) {
		int index = fileName.lastIndexOf('/');
		String name = fileName.substring(index+1);
		index = name.lastIndexOf('.');
		if( index > 0 ) {
			name = name.substring(0, index);
		}
		
		return name;
	}
	
	/**
	 * Builds the new path in the same directory with a fixed ".mp3" extension. An existing target
	 * is never replaced; a toast is shown instead. filePath changes only when renameTo reports
	 * success.
	 */
	void renameFile(String name) {
		File oldPath = new File(filePath);
		
		int index = filePath.lastIndexOf('/');
		String newName = filePath.substring(0, index) +"/" +name +".mp3";
		
		File newPath = new File(newName);
		if( newPath.exists() ) {
			Toast.makeText(this, R.string.file_overritten_confirm,
					Toast.LENGTH_LONG).show();
			return;
		}
		
		if( oldPath.renameTo(newPath) ) {
			filePath = newName;
		}
	}

	@Override
	protected void onDestroy() {
		// stop possible hanging timer events
		synchronized (lock) {
			playStartTime = 0;
			progressTimer = null;
		}
		
		// Dropping all handler callbacks, including a pending reset task, before nulling the
		// handler keeps posted work from touching released views.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		
		try {
			if( audioStream != null ) {
				audioStream.close();
				audioStream = null;
			}
			
		} catch (Exception e) {
			//		bail	
		}
		
		// The player is stopped and released after its stream is closed, and onCompletion checks
		// the handler for null because of this teardown.
		if( player != null ) {
			if( player.isPlaying() )
				player.stop();
			player.release();
			player = null;
		}
		
		playButton = null;
    	deleteButton = null;
    	shareButton = null;
    	detailText = null;    
    	durationText = null;
    	slider = null;
    	
		// Must run before audioManager is cleared, since restoreVolume uses it.
		restoreVolume();
		audioManager = null;
		
		if( adView != null ) {
			adView.destroy();
			adView = null;
		}
		
		if( nativeAd != null ) {
			nativeAd.destroy();
			nativeAd = null;
		}
		
		adContainer = null;
		
		super.onDestroy();
	}

	AdView adView;
	
	@Override
	protected void onPause() {
		if( adView != null )
			adView.pause();
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		if( adView != null )
			adView.resume();
		
		super.onResume();
	}

	/**
	 * Hides the slider and clears the user pause flag; the reset itself runs 50 ms later through a
	 * posted task, and only if the handler still exists.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		detailText.setVisibility(View.VISIBLE);
		slider.setVisibility(View.INVISIBLE);
		pausedByUser = false;

		if( handler != null ) {
			handler.postDelayed(new ResetRunnable(this), 50);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only touches from the user seek, so the slider moves made by updateProgress do not feed
		// back into the player.
		if( fromUser && player != null ) {
			player.seekTo(progress);
			int duration = player.getDuration();
			
			String timeText = formatTime(progress);
			String totalText = formatTime(duration);
			
			durationText.setText( timeText +"/"+ totalText);
		}
	}

	/**
	 * Pauses during a drag and resets the timer fields so no progress update moves the thumb under
	 * the finger.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if( player.isPlaying() ) {
			player.pause();
		}
		
		synchronized (lock) {
			playStartTime = 0;
			progressTimer = null;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Playback resumes after a drag only if the user had not paused it, with a new timer from
		// the current time.
		if( !player.isPlaying() && !pausedByUser ) {
			player.start();
			
			playStartTime = System.currentTimeMillis();
			progressTimer = new TimeUpdateThread(this, playStartTime);
			progressTimer.start();
		}
	}
	
	private NativeAd nativeAd;
	protected void loadNativeAd() {
		AdSettings.addTestDevice("d8d4c175ccd1dcbaacfa66c44967363a");
		
		nativeAd = new NativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
		nativeAd.setAdListener(this);
		nativeAd.loadAd();
	}

	@Override
	public void onAdClicked(Ad ad) {}

	@Override
	public void onAdLoaded(Ad ad) {
		// Reacts only to the ad this screen requested, and only while the container still exists,
		// since onDestroy clears both.
		if( nativeAd != null && nativeAd == ad && adContainer != null ) {
			nativeAd.unregisterView();
			
			// Create native UI using the ad metadata.
			NativeAdViewAttributes attribs = new NativeAdViewAttributes();
			// Alpha 0 makes the ad background fully transparent, so the skin background shows
			// through; the text and button colors come from the same skin.
			attribs.setBackgroundColor(0x00ffffff);
			int color = SkinPrefs.getNormalTextColor(this, 2);
			attribs.setTitleTextColor(color);
			attribs.setDescriptionTextColor(color);
			attribs.setButtonBorderColor(color);
			attribs.setButtonTextColor(color);
			
			View nativeAdView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_100, attribs);
	
			// Add the Native Ad View to the ad container.
			adContainer.setVisibility(View.VISIBLE);
			// Any earlier ad view is removed, so the container holds at most one rendered ad.
			adContainer.removeAllViews();
			adContainer.addView(nativeAdView);
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// When the native ad fails, a banner request is loaded in the AdView and the native
		// container is hidden but keeps its layout space.
		if( adView != null ) {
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
			
			if( adContainer != null )
				adContainer.setVisibility(View.INVISIBLE);
		}
	}
}
