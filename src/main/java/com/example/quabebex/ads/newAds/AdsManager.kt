/*
 * Loads and shows Google Mobile Ads banners and interstitials through one shared instance. For a
 * banner, loadBannerAd clears the given layout, builds an AdView sized by getAdSize to the
 * container's width in dp, adds it and starts the request. For an interstitial, loadInterstitial
 * stores the loaded ad in the companion's mInterstitialAd, and showInterstitial displays it,
 * clears it and tells the caller through InterstitialAdListener.onAdClosed. The pending
 * interstitial and the flags live in the companion, so every caller shares them. showInterstitial
 * can display something only after a call to loadInterstitial has succeeded.
 */
package com.example.quabebex.ads.newAds

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.RelativeLayout
import com.example.quabebex.ads.newAds.appOpenPkg.AppOpenManagerNew
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

@Suppress("DEPRECATION")
class AdsManager {

    private var adView: AdView? = null




    enum class NativeAdType {
        MEDIUM, SMALL, SMALLBANNER
    }

    /**
     * The context must be an Activity or the cast throws. The pixel width is divided by the
     * density to get dp and then truncated, so 1080 px at density 2.75 gives 392.7 and then 392
     * dp.
     */
    fun getAdSize(ad_view_container: RelativeLayout, context: Context): AdSize {
        val defaultDisplay: Display = (context as Activity).windowManager.defaultDisplay

        val outMetrics = DisplayMetrics()

        defaultDisplay.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = ad_view_container.width.toFloat()

        // Fall back to the screen width when the container has not been laid out yet
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }


    private var reloadones = true
    /**
     * Returns null and does nothing when adLayout is null; otherwise it returns the new AdView,
     * which also replaces the adView field on every call.
     */
    fun loadBannerAd(adLayout: RelativeLayout?,context: Context): AdView? {
        Log.e("TEATAG", "loaded Bannner")
        var adRequest: AdRequest? = null
        if (adLayout == null) {
            return null
        }
        // Clearing first keeps a repeated call from stacking a second banner in the same layout.
        adLayout.removeAllViews()
        adLayout.visibility = View.VISIBLE
        adRequest = AdRequest.Builder().build()
        adView = AdView(context)



        adView!!.adUnitId = "ca-app-pub-0000000000000000/1111111111"
        // The size is measured before the AdView is added, so it uses the layout's current width
        // or the screen-width fallback.
        adView?.adSize = getAdSize(adLayout,context)
        adLayout.addView(adView)
        adView!!.loadAd(adRequest)
        // Set the AdListener.
        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {

                super.onAdLoaded()
                adLayout.visibility = View.VISIBLE
                Log.e("TEATAG", "main loaded Bannner")

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("TEATAG", "faild loaded Bannner")


            }

        }

        return adView
    }







    /**
     * Loading is asynchronous, and the result arrives only in the callback below. A failure sets
     * the shared ad to null, so a later showInterstitial takes its no-ad branch.
     */
    fun loadInterstitial(context: Context) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context,
            "ca-app-pub-0000000000000000/2222222222",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                    Log.e("test", "Interstitial ad loaded")

                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                    Log.e("test", "Interstitial ad loadfailed")
                }
            })
    }

    /**
     * If no ad is loaded, the listener is called at once so the caller's flow still goes on. The
     * value of reloadNext is also stored in the shared reload flag.
     */
    fun showInterstitial(context: Context, reloadNext: Boolean=true ,activity: Activity, listener: InterstitialAdListener) {
        reload = reloadNext
        Log.e("TEATAG", "Ad was dismissed."+AppOpenManagerNew.appopenshowing)

        if (mInterstitialAd != null) {
            // The callback is attached before show, so the dismiss, failure and showed events all
            // reach this instance.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // interstatialshow is true from the moment the ad shows until it is dismissed.
                    interstatialshow = false
                    Log.e("test", "Ad was dismissed.")
                    mInterstitialAd = null
                    listener.onAdClosed()
                    // The next interstitial is requested only after a dismissal or a failed show,
                    // and only when reloadNext is true.
                    if (reloadNext) {
                        loadInterstitial(context)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e("test", "Ad failed to show.")
                    mInterstitialAd = null
                    // The caller's flow goes on as after a dismissal, and so does the reload.
                    listener.onAdClosed()
                    if (reloadNext) {
                        loadInterstitial(context)
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    interstatialshow = true

                    Log.e("test", "Ad showed fullscreen content.")
                    // Clearing on show means a second showInterstitial call cannot display the
                    // same ad again while this one is on screen.
                    mInterstitialAd = null

                }
            }
            mInterstitialAd!!.show(activity)
            Log.e("test", "interstitial showed")

        } else {
            Log.e("test", "interstitial failed")
            listener.onAdClosed()
        }
    }





    /**
     * onAdClosed is the single signal for dismissal, failure to show and no ad loaded.
     */
    interface InterstitialAdListener {
        fun onAdClosed()
    }

    companion object {


        /**
         * Holds the last reloadNext value passed to showInterstitial.
         */
        var reload = true

        private var adsManagerInstance: AdsManager? = null
        var adShowClick = 0
        var adCountClick = 1
        var interstatialshow = false
        private var myNativeAd: NativeAd? = null



        var mInterstitialGetStartedAd: InterstitialAd? = null
       /**
        * Written by the load callback and cleared by every show path; being internal, it can also
        * be read from elsewhere in the module.
        */
       internal var mInterstitialAd: InterstitialAd? = null


        /**
         * Creates the AdsManager on the first read and returns that same object on later reads.
         */
        val instance: AdsManager
            get() {
                if (adsManagerInstance == null) {
                    adsManagerInstance = AdsManager()
                }
                return adsManagerInstance!!
            }



    }


}
