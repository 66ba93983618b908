// Stand-in for Google Mobile Ads, which is not served here: it serves no ads.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * Drops the id, unlike the SDK's builder.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
