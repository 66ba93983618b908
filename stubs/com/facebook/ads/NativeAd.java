// Stand-in for the Facebook Audience Network SDK, which is not served here: it serves no ads,
// so every load answers through the listener's error callback.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
	private AdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Fails at once, on the caller's thread, whereas the SDK loads over the network.
	 */
	public void loadAd() {
		if (listener != null)
			listener.onError(this, new AdError());
	}

	public void unregisterView() {
	}

	public void destroy() {
		listener = null;
	}
}
