package com.example.quabebex.ads.newAds.appOpenPkg

/**
 * Whether an app-open ad is on screen.
 */
object AppOpenManagerNew {
    /**
     * Starts false, so no app-open ad counts as showing until this is set.
     */
    var appopenshowing = false
}
