// Stand-in for the Facebook Audience Network SDK, which is not served here: it serves no ads,
// so a rendered ad is an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
	public enum Type {
		HEIGHT_100, HEIGHT_120
	}

	/**
	 * Type and attributes are ignored here, unlike in the SDK.
	 */
	public static View render(Context context, NativeAd ad, Type type, NativeAdViewAttributes attributes) {
		return new View(context);
	}
}
