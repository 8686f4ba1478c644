/*
 * Loads and shows Google Mobile Ads app-open ads. Construction registers the instance for activity
 * lifecycle callbacks, which track the foreground activity, and as a process lifecycle observer.
 * Each time the whole app returns to the foreground, onStart shows a held ad over that activity,
 * or starts a load if none is held. After an ad is dismissed it is dropped and a new one is
 * fetched, so at most one loaded ad is kept at a time.
 */
package com.example.quabebex.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.quabebex.utils.MApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Every instance registers itself in init, so each one created reacts to every foreground event.
 */
class AppOpenManager(private val myApplication: MApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    /**
     * Set on start and resume and cleared on destroy; showAdIfAvailable shows the ad over it.
     */
    private var currentActivity: Activity? = null

    init {
        this.myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The early return stops a reload while an ad is held. A failed load only logs, and nothing
     * retries until the next fetchAd or showAdIfAvailable call.
     */
    fun fetchAd() {
        if (isAdAvailable()) {
            return
        }
        val request = getAdRequest()

        // The load is asynchronous: appOpenAd is set later, in onAdLoaded, not when this call
        // returns.
        AppOpenAd.load(
            myApplication, getOpenAdID(), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.e("AppOpenManager", "OpenAd - Ad was loaded.")
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("AppOpenManager", "OpenAd - ${loadAdError.message}")
                }
            }
        )
    }

    /**
     * Needs a held ad and no ad on screen; otherwise it fetches. On the first foreground after
     * launch, for example, nothing is loaded yet, so this logs "Can not show ad." and starts a
     * load for the next ON_START.
     */
    fun showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    // The ad is dropped after one showing, and the flag is cleared before the
                    // refetch.
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    // The ad stays held here, so the next ON_START tries to show the same one
                    // again.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    }

                    override fun onAdShowedFullScreenContent() {
                        // The flag turns true only once the ad is on screen, not when show() is
                        // called.
                        isShowingAd = true
                    }
                }
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
            appOpenAd!!.show(currentActivity!!)
        } else {
            Log.d(LOG_TAG, "Can not show ad.")
            fetchAd()
        }
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }


    /**
     * The ProcessLifecycleOwner fires ON_START when the app as a whole comes to the foreground,
     * not for each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
        Log.d(LOG_TAG, "onStart")
    }

    companion object {
        private const val LOG_TAG = "AppOpenManager"
        /**
         * Lives in the companion object, so every instance shares it.
         */
        private var isShowingAd = false
        fun getOpenAdID(): String {
            return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }
    }
}
