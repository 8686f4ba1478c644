/*
 * Sets up the mobile ads SDK when the process starts. For users not flagged as subscribed, it
 * shows a full-screen app-open ad each time the app returns to the foreground while the tracked
 * activity is a SplashActivity. The application registers itself for activity callbacks, which
 * keep currentActivity on the activity on screen, and for process lifecycle, so that onStart asks
 * the inner AppOpenAdManager to show. When no ad is cached, the manager loads one and retries
 * showing once the load finishes. Outcomes are posted as AppOpenEvents on the default EventBus and
 * reflected in Constants.isMovedToNext.
 */
package com.example.quabebex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.multidex.MultiDex
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.quabebex.activities.SplashActivity
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.ads.newAds.appOpenPkg.AppOpenEvents
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.GoogleMobileAdsConsentManager
import com.example.quabebex.utils.MApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import org.greenrobot.eventbus.EventBus

/**
 * Works as its own activity-callback and process-lifecycle listener, but only after openAds
 * registers it.
 */
class MyApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    val TAG = javaClass.simpleName

    companion object {
        /**
         * Ad unit passed to every app-open load request; it is a getter, so it is read on each
         * access.
         */
        val openAdID: String
            get() = "ca-app-pub-0000000000000000/0000000000"


    }

    /**
     * Stays null until openAds runs; the lifecycle callbacks dereference it with !!, which holds
     * because openAds creates it and also registers those callbacks.
     */
    private var appOpenAdManager: AppOpenAdManager? = null
    /**
     * Target activity for showing an ad. It also gates both loading and showing, which go ahead
     * only when it is a SplashActivity.
     */
    var currentActivity: Activity? = null


    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/example/quabebex/MyApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super<Application>.onCreate()
        // The SDK is initialized before any load request can be made from the lifecycle hooks.
        MobileAds.initialize(this)
        AdsManager()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // When the subscription flag is already true here, neither the lifecycle hooks nor the ad
        // manager are set up, so later foreground returns never reach the ad code.
        if (!Constants.isSubscribed) {
            openAds()
        }else{
            EventBus.getDefault().post(AppOpenEvents.SUBSCRIBED)
        }
    }

    /**
     * Hooks up both lifecycle sources and creates the manager they depend on; it is called only
     * from onCreate.
     */
    fun openAds() {
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
    }


    /**
     * Fires when the whole app comes to the foreground, not for each activity switch, so at most
     * one show attempt happens per return.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.e(TAG, "onStart: ")
        appOpenAdManager!!.showAdIfAvailable(currentActivity!!)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Track the current activity only while no ad is showing.
        Log.e(TAG, "onActivityStarted: ${activity.localClassName}")
        if (!appOpenAdManager!!.isShowingAd) {
            currentActivity = activity
        }

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // No activity of the app is on screen until the next one starts, so no ad is shown.
        if (currentActivity === activity && !appOpenAdManager!!.isShowingAd) currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Installing MultiDex in attachBaseContext makes secondary dex classes available before
     * onCreate runs.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Declared inner so it can read the outer currentActivity and TAG directly.
     */
    inner class AppOpenAdManager {
        private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager


        /**
         * The consent manager is fetched once per manager, and its canRequestAds flag is checked
         * before each load.
         */
        init {
            googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(applicationContext)
        }


        /**
         * Holds at most one loaded ad. It is cleared on dismissal or show failure, so the next
         * foreground return loads a fresh one.
         */
        private var appOpenAd: AppOpenAd? = null
        /**
         * Prevents overlapping requests: a second call made while a load is pending returns
         * without requesting.
         */
        private var isLoadingAd = false;
        var isShowingAd: Boolean = false


        /**
         * Returns early without calling the listener when a load is in flight or an ad is already
         * cached. Otherwise the listener runs only on success.
         */
        fun loadAd(context: Context, onShowAdCompleteListener: MApplication.OnShowAdCompleteListener?) {
            if (currentActivity is SplashActivity) {
                if (isLoadingAd || isAdAvailable()) {
                    return
                }
                isLoadingAd = true
                val request = AdRequest.Builder().build()
                AppOpenAd.load(
                    context,
                    openAdID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            Log.e(TAG, "OpenAd - Ad was loaded.")
                            appOpenAd = ad
                            isLoadingAd = false

                            // The listener is called after appOpenAd is stored and isLoadingAd is
                            // cleared, so a retry through showAdIfAvailable sees the ad as
                            // available and shows it.
                            onShowAdCompleteListener?.onShowAdComplete()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.e(TAG, "OpenAd - ${loadAdError.message}")
                            isLoadingAd = false
                            // isMovedToNext is false after a load failure or dismissal and true once
                            // an ad is on screen.
                            Constants.isMovedToNext = false
                            // Failure is reported but not retried here; the next load attempt
                            // comes from a later foreground return.
                            EventBus.getDefault().post(AppOpenEvents.AD_FAILED)
                        }
                    })
            } else {
                Log.e(TAG, "loadAd: not splash")
            }
        }

        fun isAdAvailable(): Boolean {
            return appOpenAd != null
        }


        /**
         * Checks run in order: splash, showOpenAd, already showing, subscription, then
         * availability. For example, on the first return with nothing cached, it starts a load and
         * returns. When that load succeeds, the listener calls this again, the ad is now
         * available, and it is shown.
         */
        fun showAdIfAvailable(activity: Activity) {
            if (currentActivity is SplashActivity) {
                Log.e(TAG, "showAdIfAvailable: ${Constants.showOpenAd}")
                if (Constants.showOpenAd) {
                    if (isShowingAd) {
                        Log.e(TAG, "OpenAd - The app open ad is already showing.")
                        return
                    }
                    if (Constants.isSubscribed) {
                        Log.e(TAG, "OpenAd - User has active subscription.")
                        EventBus.getDefault().post(AppOpenEvents.SUBSCRIBED)
                        return
                    }
                    if (!isAdAvailable()) {
                        Log.e(TAG, "OpenAd - The app open ad is not ready yet.")
                        if (googleMobileAdsConsentManager.canRequestAds) {
                            loadAd(activity, object : MApplication.OnShowAdCompleteListener {
                                override fun onShowAdComplete() {
                                    // After a load finishes, showing is retried against the
                                    // activity current at that moment, not the one that asked for
                                    // the load; with none on screen, onStart shows it on return.
                                    currentActivity?.let { showAdIfAvailable(it) }
                                }
                            })
                        } else {
                            Log.e(TAG, "onCreate: GDPR false")
                        }

                        return
                    }


                    // The callback is attached before show, so the showed, dismissed and failed
                    // events all reach it.
                    appOpenAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                Log.e(TAG, "OpenAd - Ad dismissed fullscreen content.")
                                Constants.isMovedToNext = false
                                // Dropping the used ad here makes isAdAvailable false, so the next
                                // show attempt loads again.
                                appOpenAd = null
                                isShowingAd = false
                                EventBus.getDefault().post(AppOpenEvents.AD_DISMISSED)
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                Log.e(TAG, "OpenAd - ${adError.message}")

                                // A failed show does not post an event or reset isMovedToNext,
                                // unlike dismissal.
                                appOpenAd = null
                                isShowingAd = false
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                Log.e(TAG, "OpenAd - Ad showed fullscreen content.")
                                Constants.isMovedToNext = true
                            }
                        }
                    // Set before show, so the ad's own activity starting and the splash stopping
                    // leave currentActivity unchanged while the ad is up.
                    isShowingAd = true
                    appOpenAd!!.show(activity)
                }
            } else {
                Log.e(TAG, "showAdIfAvailable: not splash")
            }
        }
    }
}
