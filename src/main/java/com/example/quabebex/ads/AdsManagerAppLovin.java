/*
 * Manages one AppLovin interstitial and one native ad through a single shared instance.
 * loadAppLovinInterstitial creates the interstitial and a listener that reloads it after it closes
 * or fails to display, and retries failed loads with growing delays. showAppLovingInterstitialAd
 * shows a ready ad or starts a load instead. loadNative stores the latest native ad and its view
 * in fields, so showNative can place something only after a load has completed.
 */
package com.example.quabebex.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.quabebex.utils.Constants;

import java.util.concurrent.TimeUnit;

public class AdsManagerAppLovin {
    private static AdsManagerAppLovin ourInstance;
    private static String TAG = "AdsManagerAppLovin";
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed interstitial loads; it is reset to zero on success and used as the
     * backoff exponent.
     */
    private int retryAttempt;

    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdView maxNativeAdView;


    public static AdsManagerAppLovin getInstance() {
        if (ourInstance == null)
            ourInstance = new AdsManagerAppLovin();
        return ourInstance;
    }


    public void loadAppLovinInterstitial(Activity activity) {
        // Subscribers get no interstitial: neither the ad object nor its listener is created.
        if (!Constants.INSTANCE.isSubscribed()) {

            // Each call builds a new ad object and replaces the field, so the listener's reload
            // calls always act on the latest one.
            interstitialAd = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_ID", activity);

            interstitialAd.setListener(new MaxAdListener() {
                public void onAdLoaded(final MaxAd maxAd) {
                    // Interstitial ad is ready for you to show. interstitialAd.isReady() now
                    // returns 'true'
                    // Reset retry attempt
                    retryAttempt = 0;
                }

                public void onAdHidden(final MaxAd maxAd) {

                    // Preloads the next interstitial as soon as this one closes, so a later show
                    // call finds an ad ready.
                    interstitialAd.loadAd();
                }

                public void onAdClicked(final MaxAd maxAd) {

                }

                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Retry with exponential backoff, capped at 64 seconds
                    retryAttempt++;
                    // The delay is 2^min(6, retryAttempt) seconds: attempt 1 waits 2 s, attempt 3
                    // waits 8 s, and attempt 6 or later waits 64 s.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            interstitialAd.loadAd();
                        }
                    }, delayMillis);
                }

                public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {

                    interstitialAd.loadAd();
                }

                public void onAdDisplayed(final MaxAd maxAd) {
                }
            });


            // Load the first ad
            interstitialAd.loadAd();
        }
    }

    public void showAppLovingInterstitialAd(Activity activity) {

        // Shows only an ad that has finished loading. Otherwise, or for subscribers, it calls the
        // load method, which itself does nothing for subscribers.
        if (interstitialAd != null && interstitialAd.isReady() && !Constants.INSTANCE.isSubscribed()) {
            interstitialAd.showAd();
        } else {
            loadAppLovinInterstitial(activity);
        }
    }

    public void loadNative(final Context context) {


        nativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_NATIVE_ID", context);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (AdsManagerAppLovin.this.nativeAd != null) {
                    // The old ad is destroyed and its view emptied before the fields are
                    // overwritten, so only one native ad is held at a time.
                    nativeAdLoader.destroy(AdsManagerAppLovin.this.nativeAd);
                    AdsManagerAppLovin.this.maxNativeAdView.removeAllViews();
                }

                // Save ad for cleanup.
                nativeAd = maxAd;

                // Keep the ad view for showNative.
                AdsManagerAppLovin.this.maxNativeAdView = maxNativeAdView;
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {

            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {

            }
        });

        nativeAdLoader.loadAd();

    }

    public void showNative(FrameLayout layout) {


        if (layout.getParent() != null) {
            layout.removeAllViews();
        }

        // A view can have only one parent, so the ad view is detached from any earlier container
        // first; addView would otherwise throw.
        if (maxNativeAdView != null) {
            // Detach the ad view, assets and all, from the container it was shown in before.
            if (maxNativeAdView.getParent() != null) {
                ((ViewGroup) maxNativeAdView.getParent()).removeView(maxNativeAdView);
            }
            layout.addView(maxNativeAdView);
        } else {
            // With no loaded ad, the container is hidden entirely rather than left empty.
            layout.setVisibility(View.GONE);
        }
    }
}
