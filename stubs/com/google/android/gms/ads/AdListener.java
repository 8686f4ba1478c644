/* Stand-in for Google Mobile Ads (play-services-ads can't be had: its play-services-ads-api is not served).
   No ad is ever served here: every load answers "no fill" on the main thread, so the app's failed-to-load paths run. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
