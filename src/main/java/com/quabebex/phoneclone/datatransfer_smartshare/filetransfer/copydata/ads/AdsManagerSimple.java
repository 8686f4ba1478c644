/*
 * Lazily created shared helper for Google Mobile Ads with a fixed-size banner and one interstitial
 * kept in a static field. loadAdMobInterstitialAds must finish a load before showInterstitialAd
 * has anything to show. After an ad is dismissed the field is cleared and the next ad is
 * requested, so show calls in that gap do nothing.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsManagerSimple {
    private String TAG = getClass().getCanonicalName();
    private static AdsManagerSimple mInstance;

    public static AdsManagerSimple getInstance() {
        if (mInstance == null) {
            mInstance = new AdsManagerSimple();
        }
        return mInstance;
    }

    /**
     * The banner is added to the container at once, before it loads, at the fixed BANNER size of
     * 320x50 dp; each call adds another AdView without removing earlier ones.
     */
    public void showAdMobBannerAd(Activity mContext, LinearLayout linearLayout) {
        linearLayout.setGravity(Gravity.CENTER);
        AdView mAdView = new AdView(mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Only failures are logged here; the other events just call the superclass.
                Log.e(TAG, "onAdFailedToLoad: " + loadAdError);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Static, so every caller of the shared instance sees the same loaded ad; null until a load
     * succeeds and again after dismissal.
     */
    private static InterstitialAd mInterstitialAd;

    /**
     * Each call sends a new request; a later successful load replaces whatever ad the field holds.
     */
    public void loadAdMobInterstitialAds(Context mContext) {
        InterstitialAd.load(mContext,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Log.e("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // The shown ad cannot be shown again, so it is dropped before the
                                // replacement request.
                                mInterstitialAd = null;
                                Log.e("TAG", "The ad was dismissed.");
                                // The replacement load reuses the context passed to the original
                                // call.
                                loadAdMobInterstitialAds(mContext);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field as it was and is not retried; another
                        // call to loadAdMobInterstitialAds is needed.
                        super.onAdFailedToLoad(loadAdError);

                    }
                });
    }

    /**
     * Shows the held ad only if one has loaded; otherwise nothing happens.
     */
    public void showInterstitialAd(Activity mContext) {

        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(mContext);
            }
        } catch (Exception e) {

        }

    }
}
