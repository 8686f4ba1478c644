/*
 * Shows three subscription plans, keeps the chosen one as an index, fills in their prices from the
 * store and starts the purchase of the chosen plan. The index i links a plan row, its radio
 * button, its price label and the product id at BillingClientHelper.productIds[i], so those four
 * orders must agree. The billing connection is ended when the activity is destroyed.
 */
package com.example.quabebex.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.example.quabebex.R
import com.example.quabebex.databinding.ActivitySubscriptionBinding
import com.example.quabebex.interfaces.ProductDetailsListener
import com.example.quabebex.utils.BillingClientHelper
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils

/**
 * Subscribe to remove ads: three plans (monthly, half-yearly, yearly) priced from the store's
 * product details; the subscribe button starts the purchase of the chosen plan.
 */
class SubscriptionActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySubscriptionBinding
    /**
     * Index of the chosen plan into productIds. It starts at 0, the first row, and stays there
     * until a row or a radio is tapped.
     */
    private var selectedPlan = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivitySubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val plans = listOf(binding.clMonthly, binding.clHalfYearly, binding.clYearly)
        val radios = listOf(binding.radioBtn1, binding.radioBtn2, binding.radioBtn3)
        val prices = listOf(binding.tvMonthlyPrice, binding.tvHalfPrice, binding.tvYearlyPrice)
        for (i in plans.indices) {
            // Each loop iteration captures its own i. Tapping the second row or its radio sets
            // selectedPlan to 1 and leaves only the second radio checked.
            val select = {
                selectedPlan = i
                radios.forEachIndexed { j, radio -> radio.isChecked = j == i }
            }
            plans[i].setOnClickListener { select() }
            radios[i].setOnClickListener { select() }
        }

        BillingClientHelper.getProductDetails(this, object : ProductDetailsListener {
            override fun onSuccess(mList: MutableList<ProductDetails>) {
                for (details in mList) {
                    // A product id that is not in productIds gives -1, and the check below skips
                    // it.
                    val i = BillingClientHelper.productIds.indexOf(details.productId)
                    // Takes the last pricing phase of the first offer. Phases are listed in the
                    // order they apply, so the last one is the price that recurs after any
                    // introductory phase. If any link in the chain is missing, the result is null
                    // and the label keeps its current text.
                    val price = details.subscriptionOfferDetails?.firstOrNull()
                        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                    if (i >= 0 && price != null) prices[i].text = price
                }
            }

            override fun onFailed(onError: String) = storeUnavailable(onError)
        })

        binding.btnSubs.setOnClickListener {
            // Buys whichever plan selectedPlan points at when the button is tapped.
            BillingClientHelper.purchase(this, BillingClientHelper.productIds[selectedPlan],
                object : ProductDetailsListener {
                    override fun onFailed(onError: String) = storeUnavailable(onError)
                })
        }
        binding.ivClose.setOnClickListener { finish() }
        binding.continueWithAdsBtn.setOnClickListener { finish() }
    }

    private fun storeUnavailable(error: String) {
        Toast.makeText(this, getString(R.string.store_unavailable, error), Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        // Ends the billing connection before the activity itself is torn down.
        BillingClientHelper.endConnection()
        super.onDestroy()
    }
}
