/* Stand-in for Google Mobile Ads (play-services-ads can't be had: its play-services-ads-api is not served).
   No ad is ever served here: every load answers "no fill" on the main thread, so the app's failed-to-load paths run. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status is null here, unlike the real SDK, which passes one.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }

    /** Posts the "no fill" answer that every load gets here. */
    public static void noFill(NoFillCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
            callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    public interface NoFillCallback {
        void onAdFailedToLoad(LoadAdError error);
    }
}
