// Stand-in for Google Mobile Ads, which is not served here: it serves no ads.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Carries no width or height, unlike the SDK's SMART_BANNER.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
