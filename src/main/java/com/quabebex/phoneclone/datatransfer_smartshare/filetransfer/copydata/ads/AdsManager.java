/*
 * Lazily created shared helper that loads Google Mobile Ads banners and interstitials. A banner is
 * sized to the screen width and moved into the given container only once it loads. For
 * interstitials, loadInterstitialMediation initializes the SDK and then loads one ad into a static
 * field; showInterstitialAdMediation shows it only when one is held. Dismissing an ad clears the
 * field and starts the next load, so a show call made before a load completes does nothing.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Map;

public class AdsManager {
    /**
     * Created on the first getInstance call and reused by all later calls.
     */
    private static AdsManager ourInstance;
    private static String TAG = AdsManager.class.getSimpleName();
    /**
     * Static: each loadBannerMediation call replaces it, and the load listener reads this field
     * when it runs.
     */
    private static AdView mAdmobBannerMediation;
    /**
     * Null until a load succeeds and again from dismissal until the next load succeeds.
     */
    private static InterstitialAd mAdmobInterstitialAdMediation;

    public static AdsManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AdsManager();
        }
        return ourInstance;
    }


    /**
     * Only initializes the SDK and logs each mediation adapter's description and latency when it
     * completes; no ad is loaded.
     */
    public void initializeAds(Activity mContext) {
        MobileAds.initialize(mContext, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                Log.d("MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status.getDescription(), status.getLatency()));
            }
        });
    }


    public void loadBannerMediation(Activity mContext, final LinearLayout bannerContainer) {

        // The adaptive banner can be narrower than the container, so it is centred.
        bannerContainer.setGravity(Gravity.CENTER);
        mAdmobBannerMediation = new AdView(mContext);
        AdSize adSize = getAdSize(mContext);
        mAdmobBannerMediation.setAdSize(adSize);
        mAdmobBannerMediation.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobBannerMediation.loadAd(adRequest);

        mAdmobBannerMediation.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "BannerAd Failed to load: Error Message: " + loadAdError.getMessage());
                Log.e(TAG, "BannerAd Failed to load: Error Code: " + loadAdError.getCode());
                Log.e(TAG, "BannerAd Failed to load: Error Cause: " + loadAdError.getCause());

                // getResponseInfo is null when no request reached a network, so it is read only
                // when present.
                if (loadAdError.getResponseInfo() != null) {
                    Log.e(TAG, "onAdFailedToLoad1: " + loadAdError.getResponseInfo().getMediationAdapterClassName());
                    Log.e(TAG, "onAdFailedToLoad2: " + loadAdError.getResponseInfo().getAdapterResponses().toString());
                }

                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(TAG, "BannerAd onAdOpened: ");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e(TAG, "BannerAd onAdClicked: ");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e(TAG, "BannerAd onAdImpression: ");
            }

            @Override
            public void onAdLoaded() {
                Log.e(TAG, "BannerAd onAdLoaded: ");
                super.onAdLoaded();
                bannerContainer.setVisibility(View.VISIBLE);
                // A View can have only one parent, and addView throws if the banner is still
                // attached elsewhere; this clears every child of that old parent. With no parent,
                // getParent is null and the exception is caught.
                try {
                    ((ViewGroup) mAdmobBannerMediation.getParent()).removeAllViews();
                } catch (Exception e) {

                }
                // Empty the container so it holds only this banner, even after repeated loads.
                bannerContainer.removeAllViews();
                bannerContainer.addView(mAdmobBannerMediation);

            }
        });
    }


    /**
     * Initializes the SDK on each call and starts the interstitial load from the completion
     * callback, so the load always follows initialization.
     */
    public void loadInterstitialMediation(Context mContext) {

        try {
            MobileAds.initialize(mContext, initializationStatus -> {
                Log.e(TAG, "onInitializationComplete: " + initializationStatus.getAdapterStatusMap().toString());
                loadAdmobInterstitialMediation(mContext);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the ad is stored and given callbacks that chain the next load after dismissal; on
     * failure nothing is stored and no retry is made here.
     */
    private void loadAdmobInterstitialMediation(Context mContext) {
        InterstitialAd.load(mContext,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mAdmobInterstitialAdMediation = interstitialAd;
                        mAdmobInterstitialAdMediation.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                                // An interstitial is shown once, so the used ad is dropped before
                                // the next one loads.
                                mAdmobInterstitialAdMediation = null;
                                Log.e("TAG", "The ad was dismissed.");
                                // The next load reuses the context captured by the first call.
                                loadAdmobInterstitialMediation(mContext);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * No effect when nothing is loaded, such as before the first load finishes or between
     * dismissal and the next load.
     */
    public void showInterstitialAdMediation(Activity mContext) {

        try {
            if (mAdmobInterstitialAdMediation != null) {
                mAdmobInterstitialAdMediation.show(mContext);
            }
        } catch (Exception e) {

        }

    }

    private AdSize getAdSize(Activity mContext) {
        // Determine the screen width to use for the ad width.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp: 1080 pixels at density 2.75 gives 392.7, truncated by the cast to 392.
        int adWidth = (int) (widthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

}
