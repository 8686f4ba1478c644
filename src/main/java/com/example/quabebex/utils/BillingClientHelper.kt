/*
 * Wraps Google Play Billing for subscriptions. checkIfUserIsSubscribed uses a short-lived client
 * of its own and writes Constants.isSubscribed from the owned purchases. getProductDetails and
 * purchase share one cached client that connect builds, connects and hands on. purchase fetches
 * the details of a single plan, stores its caller as purchaseListener and launches the store's
 * flow; the outcome arrives at onPurchasesUpdated, which sets the flag, acknowledges and reports
 * failures to that listener. endConnection drops the client and the listener so the next call
 * starts fresh.
 */
package com.example.quabebex.utils

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.quabebex.interfaces.ProductDetailsListener

/**
 * Talks to the Play Store's billing service. Constants.isSubscribed changes only on the store's
 * answer: when the store can't be reached it stays as it is (unpaid at launch).
 */
object BillingClientHelper {
    /** The three plans of SubscriptionActivity: monthly, half-yearly, yearly. */
    val productIds = listOf("monthly_subscription", "half_yearly_subscription", "yearly_subscription")

    /**
     * Shared by connect, purchase and onPurchasesUpdated; null until the first connect and again
     * after endConnection.
     */
    private var billingClient: BillingClient? = null
    /**
     * Only the latest purchase caller's listener; each purchase call replaces it.
     */
    private var purchaseListener: ProductDetailsListener? = null

    fun checkIfUserIsSubscribed(activity: Activity) {
        // A client separate from the cached one. It is closed once setup fails or the query
        // answers, so it never stays open.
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
                        // True when any subscription is PURCHASED. An empty list, or one holding
                        // only a PENDING purchase, sets false.
                        Constants.isSubscribed = purchases.any {
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }
                    }
                    billingClient.endConnection()
                }
            }

            // Nothing is retried, so a disconnect leaves the flag as it was.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /** The store's details of [ids] (the three plans by default), or why it can't give them. */
    fun getProductDetails(activity: Activity, listener: ProductDetailsListener, ids: List<String> = productIds) {
        connect(activity, listener) { client ->
            val products = ids.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            client.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build()
            ) { result, list ->
                activity.runOnUiThread {
                    // An OK answer with an empty list still goes to onFailed, with the fallback
                    // text when debugMessage is empty.
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && list.isNotEmpty()) {
                        listener.onSuccess(list)
                    } else {
                        listener.onFailed(result.debugMessage.ifEmpty { "no product details (${result.responseCode})" })
                    }
                }
            }
        }
    }

    /**
     * Starts the store's purchase of the plan [productId]. A completed purchase sets
     * Constants.isSubscribed; a failed or cancelled one goes to [listener].onFailed.
     */
    fun purchase(activity: Activity, productId: String, listener: ProductDetailsListener) {
        getProductDetails(activity, object : ProductDetailsListener {
            override fun onSuccess(mList: MutableList<ProductDetails>) {
                // Details are asked for listOf(productId), and this runs only with a non-empty
                // list, so first() is that plan.
                val details = mList.first()
                // Uses the first offer the store lists for the plan.
                val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
                if (offerToken == null) {
                    listener.onFailed("no offer for $productId")
                    return
                }
                // Stored before the flow starts so onPurchasesUpdated can report this caller's
                // failure or cancellation.
                purchaseListener = listener
                val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(offerToken)
                            .build()
                    )
                ).build()
                // billingClient is the client that connect stored before it ran onReady.
                val result = billingClient!!.launchBillingFlow(activity, params)
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    listener.onFailed(result.debugMessage)
                }
            }

            // Connection and query failures go to the caller unchanged.
            override fun onFailed(onError: String) = listener.onFailed(onError)
        }, listOf(productId))
    }

    fun endConnection() {
        // The next getProductDetails builds and connects a new client, and updates from the old
        // flow no longer reach a listener.
        billingClient?.endConnection()
        billingClient = null
        purchaseListener = null
    }

    private fun connect(activity: Activity, listener: ProductDetailsListener, onReady: (BillingClient) -> Unit) {
        val client = billingClient ?: BillingClient.newBuilder(activity.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
        // An already connected client runs onReady at once on the calling thread, without the
        // runOnUiThread hop below.
        if (client.isReady) {
            onReady(client)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                activity.runOnUiThread {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        onReady(client)
                    } else {
                        listener.onFailed(billingResult.debugMessage.ifEmpty { "billing unavailable (${billingResult.responseCode})" })
                    }
                }
            }

            // No reconnect happens here; the next connect finds isReady false and starts the
            // connection again.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed flow reports its debug message, or the response code when that
        // message is empty.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            purchaseListener?.onFailed(result.debugMessage.ifEmpty { "purchase not completed (${result.responseCode})" })
            return
        }
        // Pending purchases are skipped: they neither set the flag nor get acknowledged nor reach
        // the listener.
        for (purchase in purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            Constants.isSubscribed = true
            // Purchases not yet acknowledged are acknowledged here, and the result of that call is
            // ignored.
            if (!purchase.isAcknowledged) {
                billingClient?.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { }
            }
        }
    }
}
