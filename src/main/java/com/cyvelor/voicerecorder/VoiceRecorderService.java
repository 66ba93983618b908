/*
 * Bound service that owns the microphone and the current Mp3Encoder. startRecording applies the
 * saved quality level, opens an AudioRecord, encodes into a temporary file and posts the timer
 * task after one second. stopRecording stops the encoder, copies the temporary file to the record
 * path and releases the microphone. Pause and resume shift startTime so that elapsed time leaves
 * out paused spans. MainActivity reaches the service through the binder returned by onBind and
 * controls the foreground notification with showNotification and hideNotification.
 */
package com.cyvelor.voicerecorder;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceRecorderService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {

	}

	/**
	 * Stops the foreground state, ends and keeps a recording still running, and releases the
	 * microphone.
	 */
	@Override
	public void onDestroy() {
		Logger.log("service stopped");
		hideNotification();
		stopRecording();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleIntent(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleIntent(intent);
		// START_STICKY asks the system to recreate the service after it is killed, possibly with a
		// null intent, which handleIntent tolerates.
		return Service.START_STICKY;
	}

	private void updateNotification(String description) {
		if (notification != null) {
			RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
			contentView.setTextViewText(R.id.record_state_text, description);
			Intent notificationIntent = new Intent(this, MainActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
			// Elapsed time is measured from startTime, which resumeRecording pushes forward by
			// each paused span.
			contentView.setTextViewText(R.id.record_time,
					FileUtils.formatDuration(this, (int) (System.currentTimeMillis() - startTime)));

			CharSequence title = getResources().getString(R.string.voice_recorder_app_name);
			notification.setLatestEventInfo(this, title, description, contentIntent);
			notification.contentView = contentView;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.contentIntent = contentIntent;
			// Id 279 is used here and in updateNotificationTime, so each call replaces the one
			// foreground notification instead of adding another.
			startForeground(279, notification);
		}
	}

	public void showNotification(String description) {
		// The Notification object is created only once; later calls refresh its text and time
		// through updateNotification.
		if (notification == null) {
			notification = new Notification(R.drawable.note_logo, description, System.currentTimeMillis());
		}
		updateNotification(description);
	}

	public boolean startRecording() {
		// applyQuality must run first because createRecorder sizes its buffer from sampleRate. The
		// new rate takes effect only when no AudioRecord is already held.
		applyQuality();
		createRecorder();
		if (audioRecord != null) {
			currentFileName = generateFileName();
			// Audio goes to a temporary file named after currentFileName. stopRecording later
			// copies it to the record path under the same name.
			String tempFile = FileUtils.getTempRecordPath(this, currentFileName);
			encoder = new Mp3Encoder(tempFile, sampleRate, channelConfig, audioFormat, audioRecord, monoMode, bitRate);
			encoder.start();
			startTime = System.currentTimeMillis();
			handler.postDelayed(timerTask, 1000);
			paused = false;
		}
		// False means the microphone could not be opened, in which case no encoder or timer was
		// started.
		return (audioRecord != null);
	}

	public boolean isRecording() {
		if (encoder == null)
			return false;
		else
			return encoder.isRecording();
	}

	public float getVolume() {
		if (encoder != null)
			return encoder.getVolume();
		else
			return 0;
	}

	/**
	 * Whether the encoder has measured a volume yet; false when there is no encoder.
	 */
	public boolean hasVolume() {
		if (encoder != null)
			return encoder.hasVolume();
		else
			return false;
	}

	/**
	 * Handed to every client by onBind. MainServiceConnection casts it to ServiceBinder to reach
	 * this instance.
	 */
	private final IBinder binder = new ServiceBinder(this);
	
	public void stopRecording() {
		if (encoder != null) {
			paused = false;
			// encoder.stop blocks until the encoder's monitor is notified, so the copy below runs
			// only after stop returns.
			encoder.stop();
			encoder = null;
			String recordFile = FileUtils.getRecordPath(this, currentFileName);
			String tempFile = FileUtils.getTempRecordPath(this, currentFileName);
			FileUtils.copyFile(tempFile, recordFile, true);
			FileUtils.deleteTempRecords(this);
			handler.removeCallbacks(timerTask);
		}
		// Runs even when no encoder existed, so an AudioRecord made by createRecorder alone is
		// also freed.
		releaseRecorder();
	}
	public void createRecorder() {
		Logger.log("new recorder");
		if (audioRecord == null) {
			int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
			// getMinBufferSize returns a negative error code for an unsupported rate, channel or
			// format; audioRecord then stays null.
			if (minBufferSize < 0)
				return;
			// The buffer is twice the reported minimum. An instance left uninitialised is dropped,
			// so callers see null as failure.
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, minBufferSize * 2);
			if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
				audioRecord = null;
			}
			Logger.log("new recorder end");
		}
	}
	private void releaseRecorder() {
		if (audioRecord != null) {
			try {
				audioRecord.release();
			} catch (Exception ex) {
				Logger.log("Release recorder exception:" + ex.toString());
			}
			audioRecord = null;
			Logger.log("Recorder released");
		}
	}
	
	public boolean isPaused() {
		return paused;
	}
	public void pauseRecording() {
		// The already-paused check keeps a second call from overwriting pauseStartTime and losing
		// the earlier paused span.
		if (encoder != null && ! encoder.isPaused()) {
			encoder.pause();
			paused = true;
			pauseStartTime = System.currentTimeMillis();
		}
	}
	public void resumeRecording() {
		if (encoder != null) {
			encoder.resume();
			// For example, a recording started at 10,000 ms, paused at 15,000 and resumed at
			// 18,000 gets startTime 13,000. At 18,000 it therefore shows 5,000 ms elapsed.
			startTime += (System.currentTimeMillis() - pauseStartTime);
			paused = false;
		}
	}

	public void hideNotification() {
		stopForeground(true);
		notification = null;
	}

	Runnable timerTask = new TimerTickRunnable(this);
	/**
	 * Runs through timerTask on handler. contentView is always set here, because notification is
	 * only non-null after updateNotification has filled it.
	 */
	final void updateNotificationTime() {
		if (notification != null) {
			if (paused) {
				notification.contentView.setTextViewText(R.id.record_time, getResources().getString(R.string.pause));
			} else {
				int dur = (int)(System.currentTimeMillis() - startTime);
				notification.contentView.setTextViewText(R.id.record_time, FileUtils.formatDuration(this, dur));
			}
			startForeground(279, notification);
		}
	}
	public long getStartTime() {
		return startTime;
	}

	void handleIntent(Intent intent) {
		if (intent != null) {
			intent.getIntExtra("start_command_id", 0);
		}
	}
	String generateFileName() {
		SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		String fileName = dateFmt.format(date);
		// Date's getters use the default time zone. The time_fmt string resource formats hour,
		// minute and second, the result is appended to the date, and .mp3 is added.
		int h = date.getHours();
		int m = date.getMinutes();
		int s = date.getSeconds();
		fileName += getResources().getString(R.string.time_fmt, h, m, s);
		fileName += ".mp3";
		return fileName;
	}
	private void applyQuality() {
		// Maps the quality level to sample rate and encoder bit rate, from level 0 (44100, 64)
		// down to level 6 (8000, 8); level 3 gives 22050 and 24. The default case matches level 2,
		// which getAudioQuality already substitutes for out-of-range values.
		switch (RecorderPrefs.getAudioQuality(this)) {
		case 0:
			sampleRate = 44100;
			bitRate = 64;
			break;
		case 1:
			sampleRate = 44100;
			bitRate = 48;
			break;
		case 2:
			sampleRate = 44100;
			bitRate = 32;
			break;
		case 3:
			sampleRate = 22050;
			bitRate = 24;
			break;
		case 4:
			sampleRate = 16000;
			bitRate = 16;
			break;
		case 5:
			sampleRate = 11025;
			bitRate = 16;
			break;
		case 6:
			sampleRate = 8000;
			bitRate = 8;
			break;
		default:
			sampleRate = 44100;
			bitRate = 32;
			break;
		}
	}

	private int sampleRate = 44100;
	private boolean monoMode = true;
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private long startTime;
	private long pauseStartTime;
	/**
	 * applyQuality overwrites this before each recording, so startRecording never passes this
	 * initial 128 to an encoder.
	 */
	private int bitRate = 128;

	String currentFileName;
	AudioRecord audioRecord;
	private Mp3Encoder encoder;
	Notification notification;
	boolean paused = false;

	/**
	 * Created when the service is constructed, on the main thread, so timerTask callbacks run on
	 * the main looper.
	 */
	Handler handler = new Handler();
}
