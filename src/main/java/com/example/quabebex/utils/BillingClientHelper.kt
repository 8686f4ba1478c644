package com.example.quabebex.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Talks to the Play Store's billing service. Constants.isSubscribed changes only on the store's
 * answer: when the store can't be reached it stays as it is (unpaid at launch).
 */
object BillingClientHelper {

    fun checkIfUserIsSubscribed(activity: Activity) {
        val billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    billingClient.endConnection()
                    return
                }
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { result, purchases ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        Constants.isSubscribed = purchases.any {
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }
                    }
                    billingClient.endConnection()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
