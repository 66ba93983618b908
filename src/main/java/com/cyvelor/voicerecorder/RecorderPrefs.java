/*
 * Static accessors over the default shared preferences for the audio quality level, a record count
 * and whether to prompt for a review. Each setter writes synchronously with commit.
 */
package com.cyvelor.voicerecorder;

import android.content.Context;
import android.preference.PreferenceManager;

public class RecorderPrefs {
	public static void setAudioQuality(Context context, int quality) {
		// Out-of-range levels are stored as 2; for example, an index of 9 saves 2.
		if (quality < 0 || quality > 6)
			quality = 2;
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("audio_quality", quality).commit();
	}

	public static int getAudioQuality(Context context) {
		// A missing value, or a stored value outside 0 to 6, reads back as 2, matching the
		// setter's fallback.
		int quality = PreferenceManager.getDefaultSharedPreferences(context).getInt("audio_quality", 2);
		if (quality < 0 || quality > 6)
			quality = 2;
		return quality;
	}

	public static void setRecordCount(Context context, int count) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("record_count", count).commit();
	}

	public static int getRecordCount(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("record_count", 0);
	}

	public static void setPromptReview(Context context, boolean prompt) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prompt_review", prompt).commit();
	}

	public static boolean getPromptReview(Context context) {
		// Defaults to true until setPromptReview writes false.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prompt_review", true);
	}
}
