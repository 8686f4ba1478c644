/*
 * Shows AdMob banner, interstitial and native ads through a single shared instance, and only when
 * Utils' installation-source check passes and the user is not subscribed. The interstitial is
 * loaded ahead of time into a field that showInterstitialAd consumes; the field is cleared and a
 * new ad requested once the ad is dismissed. The caller's Listener is told to continue whether or
 * not an ad appeared. loadNative keeps the latest native ad in a field so it can be destroyed when
 * a newer one replaces it, and fills the inflated layout through populateNativeAdView.
 */
package com.example.quabebex.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.quabebex.R;
import com.example.quabebex.utils.Constants;
import com.example.quabebex.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class OldAdsManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static OldAdsManager mInstance = null;
    private String TAG = getClass().getCanonicalName();
    /**
     * Null until a load succeeds, and set back to null after a failed load or once a shown ad is
     * dismissed.
     */
    private InterstitialAd mInterstitialAd = null;
    /**
     * The native ad currently on screen, held so it can be destroyed when it is replaced.
     */
    private NativeAd nativeAd;


    public static OldAdsManager getInstance() {
        if (mInstance == null) {
            mInstance = new OldAdsManager();
        }
        return mInstance;

    }

    public void initializeAds(Context context) {
        // Starts the Mobile Ads SDK with the given context; none of the load methods here call it
        // themselves.
        MobileAds.initialize(context);
    }

    public void showAdMobBannerAd(Activity activity, LinearLayout adsLayout) {
        // Both gates must pass; otherwise the layout is left untouched and no request is made.
        if (Utils.INSTANCE.checkSourceOfAppInstallation(activity)) {
            if (!Constants.INSTANCE.isSubscribed()) {
                adsLayout.setGravity(Gravity.CENTER);
                AdView adView = new AdView(activity);
                // The width comes from getSizeOfBanner, so the banner spans the display width in
                // the current orientation.
                adView.setAdSize(getSizeOfBanner(activity));
                adView.setAdUnitId(AdIds.AdMobBannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adsLayout.addView(adView);
                // The listener only logs each lifecycle event; no state here depends on it.
                adView.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.e(TAG, "onAdClosed: ");
                    }

                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        Log.e(TAG, "onAdFailedToLoad: " + adError);
                    }

                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.e(TAG, "onAdOpened: ");
                    }

                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(TAG, "onAdLoaded: ");
                    }

                    public void onAdClicked() {
                        super.onAdClicked();
                        Log.e(TAG, "onAdClicked: ");
                    }

                    public void onAdImpression() {
                        super.onAdImpression();
                        Log.e(TAG, "onAdImpression: ");
                    }
                });
            }
        }
    }


    public void loadAdMobInterstitialAds(Context context) {

        if (Utils.INSTANCE.checkSourceOfAppInstallation(context)) {
            if (!Constants.INSTANCE.isSubscribed()) {
                // The loaded ad is only stored here; nothing is shown until showInterstitialAd
                // runs.
                InterstitialAd.load(context, AdIds.AdMobInterId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.e(TAG, "add loaded");
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;

                    }

                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Clearing the field makes a later showInterstitialAd skip straight to the
                        // listener callback.
                        mInterstitialAd = null;
                        Log.e(TAG, "onAdFailedToLoad: Inter" + loadAdError);

                    }
                });
            }
        }

    }

    /**
     * The listener fires once on each path: right away when no ad can be shown, after dismissal,
     * or when the ad fails to show.
     */
    public void showInterstitialAd(Activity activity, Listener listener) {
        if (mInterstitialAd != null && Utils.INSTANCE.checkSourceOfAppInstallation(activity)
                && !Constants.INSTANCE.isSubscribed()) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    // Turns app-open ads back on, since they were turned off while this
                    // interstitial was on screen.
                    Constants.INSTANCE.setShowOpenAd(true);
                    // An interstitial ad object is single-use, so it is dropped before the next
                    // one is requested.
                    mInterstitialAd = null;
                    listener.interstitialAdClosedCallback();
                    loadAdMobInterstitialAds(activity);
                }

                // A failed show leaves mInterstitialAd set and requests no new ad, but the caller
                // still proceeds.
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    listener.interstitialAdClosedCallback();
                    Log.e(TAG, "The ad failed to show.");
                }

                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Turns off app-open ads while the interstitial covers the screen; dismissal
                    // turns them back on.
                    Constants.INSTANCE.setShowOpenAd(false);
                    Log.d(TAG, "The ad was shown.");
                }

                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
            mInterstitialAd.show(activity);
        } else {
            // With no loaded ad, a subscriber, or a failed source check, the caller continues at
            // once without an ad.
            listener.interstitialAdClosedCallback();
        }
    }

    /**
     * Lets the caller resume its flow once the interstitial has finished or been skipped.
     */
    public interface Listener {
        void interstitialAdClosedCallback();
    }

    public void loadNative(Activity activity, FrameLayout adsLayout) {
        if (Utils.INSTANCE.checkSourceOfAppInstallation(activity)) {
            if (!Constants.INSTANCE.isSubscribed()) {
                Log.e(TAG, "loadNative: ");

                AdLoader.Builder builder = new AdLoader.Builder(activity, AdIds.AdMobNativeId);
                // The lambda's parameter is the newly delivered ad, while this.nativeAd is the
                // field holding the previous one.
                builder.forNativeAd(nativeAd -> {
                    Log.e(TAG, "onNativeAdLoaded: ");
                    // If the parent activity is destroyed, clean up the ad.
                    boolean isDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? activity.isDestroyed() : false;
                    // isDestroyed is read only on API 17 and above and is treated as false below
                    // that. An ad that arrives while the activity is destroyed, finishing or being
                    // recreated for a configuration change is destroyed instead of shown.
                    if (!isDestroyed && !activity.isFinishing() && !activity.isChangingConfigurations()) {
                        if (this.nativeAd != null) {
                            // The previous ad is destroyed before its reference is overwritten, so
                            // only one stays alive.
                            this.nativeAd.destroy();
                        }
                        this.nativeAd = nativeAd;
                        // Inflate a layout and add it to the parent ViewGroup.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_medium, null);
                        // The layout is inflated without a parent and filled before it replaces
                        // whatever the container held.
                        populateNativeAdView(this.nativeAd, adView);
                        // Ensure that the parent view doesn't already contain an ad view.
                        adsLayout.removeAllViews();
                        adsLayout.addView(adView);
                    } else {
                        // The ad just delivered is destroyed; the one held stays shown.
                        nativeAd.destroy();
                    }
                });
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad: Native: " + loadAdError.getMessage());
                    }
                }).build();
                // A failure is only logged; the container keeps its current content.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    /**
     * Registers each asset view with the NativeAdView and fills the headline. Each optional asset
     * then gets its view filled and shown, or its view hidden. setNativeAd is called only after
     * all assets are set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each of these ids must exist in native_medium; a missing one yields null here, and the
        // casts and setVisibility calls below would then throw.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Set the secondary views to be visible or invisible
        // depending on the availability of the data.

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.

        MediaContent mediaContent = nativeAd.getMediaContent();

        // This method sets the MediaContent to the main MediaView and adjusts its size to match the
        // aspect ratio of the supplied MediaContent.
        adView.getMediaView().setMediaContent(mediaContent);
        // INVISIBLE rather than GONE keeps the view's space, so the card keeps its shape whether
        // or not the asset is present.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // For the icon, the drawable is set before the view is made visible.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            // The star rating arrives as a Double; floatValue converts it for the RatingBar.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = mediaContent.getVideoController();

        // Only ads with video get lifecycle callbacks, and the one registered here just runs the
        // default onVideoEnd.
        if (vc.hasVideoContent()) {


            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }


    /**
     * Gives an anchored adaptive banner whose width is the display width converted to dp.
     */
    private AdSize getSizeOfBanner(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp, with the fraction dropped. For example, 1080 px at
        // density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

    }

}
