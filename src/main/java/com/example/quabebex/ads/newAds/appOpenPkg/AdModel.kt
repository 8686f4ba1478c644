/*
 * Holds a single flag for whether an app-open ad is visible.
 */
package com.example.quabebex.ads.newAds.appOpenPkg

data class AdModel(
    var isAppOpenVisible: Boolean,
)
