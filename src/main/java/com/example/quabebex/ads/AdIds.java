/*
 * Holds the ad unit and placement IDs that the ad managers pass to the ad SDKs. The AdMob release
 * IDs are read from BuildConfig, so they change with the build configuration and not here.
 */
package com.example.quabebex.ads;

import com.example.quabebex.BuildConfig;

public class AdIds {

    //FacebookAdsIds
    public static final String fbInterstitialID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Built by putting a fixed tag in front of fbInterstitialID, so it follows any change to that
     * ID.
     */
    public static final String fbInterstitialTestID = "IMG_16_9_APP_INSTALL#" + fbInterstitialID;

    //AdMobAdsIds
    public static final String AdMobInterTestingId = "/6499/example/interstitial";
    public static final String AdMobInterId = BuildConfig.admob_Interstitial_Id;
    public static final String AdMobBannerTestingId = "/6499/example/banner";
    public static final String AdMobBannerId = BuildConfig.admob_Banner_Id;
    public static final String AdMobNativeTestingId = "ca-app-pub-3940256099942544/2247696110"; // Test ad unit id
    public static final String AdMobNativeId = BuildConfig.admob_NativeBanner_Id;

    public static final String AdMobOpenAdTestingId = "/6499/example/app-open";
    public static final String AdMobOpenAdId = BuildConfig.app_open_ads_id;

    /**
     * Returns the release app-open ID from BuildConfig, never the testing one.
     */
    public static String getAppOpenId() {

        return AdMobOpenAdId;
    }


}
