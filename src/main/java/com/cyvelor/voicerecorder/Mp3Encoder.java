/*
 * Holds the settings and state flags for one MP3 recording. start launches a RecordThread given
 * this encoder, and stop clears the recording flag and waits on this object's monitor. Pause,
 * resume and the volume values are plain fields that the service reads through the getters.
 */
package com.cyvelor.voicerecorder;

import android.media.AudioRecord;
import android.os.Handler;

import java.security.InvalidParameterException;

public class Mp3Encoder {
	public void pause() {
		paused = true;
	}
	
	public void resume() {
		paused = false;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	/**
	 * Ignored while already recording. Otherwise it clears volumeMeasured and starts a new
	 * RecordThread.
	 */
	public void start()
	{
		paused = false;
		if (recording) {
			Logger.log("start record error: is recording");
			return;
		}
		volumeMeasured = false;
		recording = true;
		new RecordThread(this).start();
	}
	
	public void stop()
	{
		paused = false;
		if (! recording)
			return;
		Logger.log("stop record now");
		// The flag is cleared while holding the monitor and then wait() is called. Stop therefore
		// blocks until another thread calls notify on this encoder.
		synchronized(this) {
			recording = false;
			Logger.log("is recording is false now");
			try {
				wait();
			} catch (Exception ex) {
				Logger.log("wait stop exception" + ex);
			}
		}
	}
	
	public boolean isRecording() {
		return recording;
	}
	
	public float getVolume() {
		return volume;
	}
	public boolean hasVolume() {
		return volumeMeasured;
	}
	
	/**
	 * Loads the native mp3lame library when the class is first initialised. If the library is
	 * missing, class initialisation fails.
	 */
	static
	{
		System.loadLibrary("mp3lame");
	}
	
	Handler handler;
	AudioRecord audioRecord;
	int sampleRate;
	String fileName;
	int channelConfig;
	int bitRate = 32;
	int audioFormat;
	boolean recording = false;
	boolean ready = false;
	/**
	 * Starts at 1.0. start clears volumeMeasured for each new recording, and hasVolume reports
	 * that flag.
	 */
	float volume = 1.0f;
	boolean volumeMeasured = false;

	boolean paused = false;
	
	public Mp3Encoder(String fileName, int sampleRate, int channelConfig, int audioFormat, AudioRecord audio, boolean monoMode, int bitRate)
	{
        // A sample rate of 0 or below is rejected with InvalidParameterException before any field
        // is set.
        if (sampleRate <= 0) {
            throw new InvalidParameterException("Invalid sample rate specified.");
        }
        this.fileName = fileName;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bitRate = bitRate;
        this.audioRecord = audio;
	}
}
