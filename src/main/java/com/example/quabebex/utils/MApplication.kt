/*
 * Tracks the activity on screen and drives app open ads for the whole process. onCreate calls
 * openAds, which registers this object for activity and process lifecycle events and creates the
 * inner AppOpenAdManager. Ads are shown when the process comes to the foreground and preloaded
 * whenever an activity resumes. The manager keeps the cached ad, a loading flag and a showing
 * flag. It reads currentActivity, havePermissions and the Constants flags, so openAds must run
 * before any lifecycle callback reaches the !! dereferences.
 */
package com.example.quabebex.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

class MApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /**
     * Set only in openAds; onStart, onActivityStarted and onActivityResumed dereference it with
     * !!.
     */
    private var appOpenAdManager: AppOpenAdManager? = null
    /**
     * The activity ads are shown over; it is cleared only when that same activity stops, so an
     * older activity stopping after a newer one started leaves the newer one in place.
     */
    var currentActivity: Activity? = null
    private var appContext: Context? = null

    override fun onCreate() {
        super<Application>.onCreate()
        appContext = this

        openAds()
    }



    /**
     * Through ProcessLifecycleOwner, onStart fires once each time the app as a whole comes to the
     * foreground, not once per activity.
     */
    fun openAds() {
        registerActivityLifecycleCallbacks(this)

        // The completion callback is empty, so loads are not held back until initialization
        // finishes.
        MobileAds.initialize(this) { }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        appOpenAdManager = AppOpenAdManager()
    }

    /**
     * Shows a cached ad over the last started activity, or starts a load that shows one when it
     * arrives.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        Log.e(TAG, "onStart: ")

        appOpenAdManager!!.showAdIfAvailable(currentActivity!!)
    }


    override fun onActivityStarted(activity: Activity) {

        Log.e(TAG, "onActivityStarted: ")

        // The unconditional assignment that follows overrides this check, so currentActivity is
        // always the last started activity, even while an ad is showing, until it stops.
        if (!appOpenAdManager!!.isShowingAd) {
            currentActivity = activity
        }
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {

        Log.e(TAG, "onActivityResumed: ")
        // Preloads an ad on every resume when none is cached and permissions are held; once
        // loaded, the listener tries to show it over the activity then on screen, if any.
        if (!appOpenAdManager!!.isAdAvailable() && havePermissions()) {
            appOpenAdManager!!.loadAd(this, object : OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    currentActivity?.let { appOpenAdManager!!.showAdIfAvailable(it) }
                }
            })
        }
    }

    /**
     * Collects each permission from Constants.permissionList that is not granted, plus one entry
     * on Android 11 and later when all-files access is missing; one denied permission gives a list
     * of size 1 and so false.
     */
    private fun havePermissions(): Boolean {
        val permissions = ArrayList<String>()
        for (permission in Constants.permissionList) {
            val result = ContextCompat.checkSelfPermission(this, permission)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // placeholder entry marking missing all-files access
                permissions.add("")
            }
        }
        return permissions.isEmpty()
    }

    /**
     * loadAd calls this only after an ad has loaded; a failed load never calls it.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    override fun onActivityStopped(activity: Activity) {
        // No activity of the app is on screen until the next one starts, so no ad is shown.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Inner, so it can reach currentActivity and havePermissions of the enclosing application.
     */
    inner class AppOpenAdManager {

        var appOpenAd: AppOpenAd? = null
        /**
         * Prevents overlapping loads; it is set before AppOpenAd.load and cleared in both the
         * success and the failure callback.
         */
        private var isLoadingAd = false

        /**
         * Stays true from just before show until dismissal or a failed show, so a second call
         * meanwhile returns early.
         */
        var isShowingAd = false

        /**
         * If a load is running, an ad is cached, permissions are missing or the user is
         * subscribed, it returns at once and the listener is dropped without being called.
         */
        fun loadAd(context: Context, onShowAdCompleteListener: OnShowAdCompleteListener?) {

            if (isLoadingAd || isAdAvailable() || !havePermissions() || Constants.isSubscribed) {
                return
            }

            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                getOpenAdID(),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Log.e(TAG, "OpenAd - Ad was loaded.")
                        appOpenAd = ad
                        isLoadingAd = false
                        // The ad is stored and the flag cleared first, so a showAdIfAvailable call
                        // made by the listener finds the ad available.
                        onShowAdCompleteListener?.onShowAdComplete()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.e(TAG, "OpenAd - " + loadAdError.message)
                        isLoadingAd = false
                    }
                })
        }

        /**
         * An ad counts as available from its load until a dismissal or a failed show clears it.
         */
        fun isAdAvailable(): Boolean {
            return appOpenAd != null
        }

        fun showAdIfAvailable(activity: Activity) {

            Log.e(TAG, "showAdIfAvailable: " + Constants.showOpenAd)

            // When either Constants flag blocks ads, this neither shows nor loads anything.
            if (Constants.showOpenAd && !Constants.isSubscribed) {

                if (isShowingAd) {
                    Log.e(TAG, "OpenAd - The app open ad is already showing.")
                    return
                }

                // With no cached ad this starts a load and shows it once loaded, over whichever
                // activity is current at that moment; with none on screen it waits for the next
                // foreground.
                if (!isAdAvailable()) {
                    Log.e(TAG, "OpenAd - The app open ad is not ready yet.")
                    loadAd(activity, object : OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                            currentActivity?.let { showAdIfAvailable(it) }
                        }
                    })
                    return
                }

                // The callback is attached before show, so every outcome of the show reaches it.
                appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        Log.e(TAG, "OpenAd - Ad dismissed fullscreen content.")
                        // The ad and the flag are cleared before loadAd because loadAd returns
                        // early while an ad is cached. The null listener means the new ad is only
                        // cached until the next foreground or resume.
                        appOpenAd = null
                        isShowingAd = false
                        loadAd(activity, null)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e(TAG, "OpenAd - " + adError.message)
                        appOpenAd = null
                        isShowingAd = false
                        loadAd(activity, null)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        Log.e(TAG, "OpenAd - Ad showed fullscreen content.")
                    }
                }
                isShowingAd = true
                appOpenAd!!.show(activity)
            }
        }
    }

    companion object {
        /**
         * Tag used by every log line in this class.
         */
        const val TAG = "MyApplicationSubclass"
        fun getOpenAdID(): String {
            return "ca-app-pub-0000000000000000/0000000000"
        }
    }
}
