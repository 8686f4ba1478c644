/* Stand-in for Google Mobile Ads (play-services-ads can't be had: its play-services-ads-api is not served).
   No ad is ever served here: every load answers "no fill" on the main thread, so the app's failed-to-load paths run. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        // Code and domain are dropped here, unlike the real class, which returns them.
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
