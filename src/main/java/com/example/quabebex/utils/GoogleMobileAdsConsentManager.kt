package com.example.quabebex.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's consent to personalised ads through the User Messaging Platform, once per
 * process, and tells whether ads may be requested.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    interface OnConsentGatheringCompleteListener {
        fun consentLoadedFailed()
        fun onConsentDismiss()
    }

    /**
     * Reads the consent stored from earlier runs, so it can be true at launch before gatherConsent
     * has finished.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * Updates the consent information and shows the consent form when one is required. A failed
     * update reports consentLoadedFailed; otherwise onConsentDismiss follows the form, or its
     * absence.
     */
    fun gatherConsent(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                // The callback also runs when no form is needed, and after an error loading or
                // showing one. The error isn't passed on, so onConsentDismiss covers all three
                // cases.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    listener.onConsentDismiss()
                }
            },
            { listener.consentLoadedFailed() })
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock. Only the
         * first call's context is used.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
