/* Stand-in for Google Mobile Ads (play-services-ads can't be had: its play-services-ads-api is not served).
   No ad is ever served here: every load answers "no fill" on the main thread, so the app's failed-to-load paths run. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The width is ignored here, while the real SDK sizes the banner from it.
        return new AdSize();
    }
}
