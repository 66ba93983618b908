// Stand-in for the Facebook Audience Network SDK, which is not served here: it serves no ads,
// so every load answers through the listener's error callback.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
	public interface Listener {
		void onAdsLoaded();

		void onAdError(AdError error);
	}

	private Listener listener;

	public NativeAdsManager(Context context, String placementId, int count) {
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Answers at once, on the caller's thread, whereas the SDK reports after a network load.
	 */
	public void loadAds() {
		if (listener != null)
			listener.onAdError(new AdError());
	}

	public NativeAd nextNativeAd() {
		return null;
	}
}
