/*
 * Listener for Billing ProductDetails results; both methods have empty default bodies, so
 * implementers override only the ones they need.
 */
package com.example.quabebex.interfaces

import com.android.billingclient.api.ProductDetails

interface ProductDetailsListener {
    fun onSuccess(mList: MutableList<ProductDetails>) {}
    fun onFailed(onError: String) {}
}
