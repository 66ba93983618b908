// Stand-in for the Facebook Audience Network SDK, which is not served here: it serves no ads.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
