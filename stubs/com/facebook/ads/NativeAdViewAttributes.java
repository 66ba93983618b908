// Stand-in for the Facebook Audience Network SDK, which is not served here: it serves no ads.
package com.facebook.ads;

public class NativeAdViewAttributes {
	/**
	 * These setters drop their colours, whereas the SDK applies them to rendered ads.
	 */
	public void setBackgroundColor(int color) {
	}

	public void setTitleTextColor(int color) {
	}

	public void setDescriptionTextColor(int color) {
	}

	public void setButtonBorderColor(int color) {
	}

	public void setButtonTextColor(int color) {
	}
}
