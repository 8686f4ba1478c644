/*
 * Names the app-open ad lifecycle events, plus a subscription event.
 */
package com.example.quabebex.ads.newAds.appOpenPkg

enum class AppOpenEvents {
    AD_LOADED,
    AD_FAILED,
    AD_DISMISSED,
    AD_SHOWED, SUBSCRIBED,
}
