/*
 * Saves the wheel's newly selected index as the audio quality preference on every change. The
 * previous index is ignored, and indexes outside 0 to 6 are saved as 2.
 */
package com.cyvelor.voicerecorder;

import com.cyvelor.common.widget.OnWheelChangedListener;
import com.cyvelor.common.widget.WheelView;

class AudioQualityWheelListener implements OnWheelChangedListener {
	final AudioFormatActivity activity;

	AudioQualityWheelListener(AudioFormatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int old, int now) {
		RecorderPrefs.setAudioQuality(activity, now);
	}
}
