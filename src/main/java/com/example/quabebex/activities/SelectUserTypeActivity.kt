/*
 * Builds the home screen from its layout binding and makes each tile start another screen. Nothing
 * is kept between taps except the binding. The banner choice and the slider indicator are both set
 * up once in onCreate.
 */
package com.example.quabebex.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.example.quabebex.R
import com.example.quabebex.adapters.ViewPager2SliderAdapter
import com.example.quabebex.ads.newAds.AdsManager
import com.example.quabebex.databinding.ActivitySelectUserTypeDeviceBinding
import com.example.quabebex.utils.Constants
import com.example.quabebex.utils.Utils

/**
 * The home screen: old phone, new phone, data history, data recovery, recovered data, the cloud
 * backup and the subscription offers.
 */
class SelectUserTypeActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySelectUserTypeDeviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so any language it applies is already in force when
        // the layout's strings are loaded.
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivitySelectUserTypeDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag is read only here, so a subscription bought while this screen exists hides the
        // banner only after the activity is created again.
        if (Constants.isSubscribed) {
            binding.bannerLayout.visibility = View.GONE
        } else {
            AdsManager.instance.loadBannerAd(binding.bannerLayout, this)
        }

        binding.oldPhoneLayout.setOnClickListener {
            startActivity(Intent(this, DisplayListOfDataActivity::class.java))
        }
        binding.newPhoneLayout.setOnClickListener {
            // The new-phone tile opens the connection screen with the string extra userType set to
            // receiver; the old-phone tile passes no extra at all.
            startActivity(Intent(this, SelectConnectionActivity::class.java).putExtra("userType", "receiver"))
        }
        binding.dataHistoryLayout1.setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java).putExtra("type", "history"))
        }
        binding.dataRecoveryLayout1.setOnClickListener {
            startActivity(Intent(this, DataRecoveryActivity::class.java))
        }
        binding.RecoveredData.setOnClickListener {
            startActivity(Intent(this, RecoveredDataActivity::class.java))
        }
        binding.ivSubscription.setOnClickListener {
            startActivity(Intent(this, SubscriptionActivity::class.java))
        }
        // The pages come from the slider_plans string array, spread into a list, so there is one
        // page per entry.
        binding.viewpager.adapter =
            ViewPager2SliderAdapter(this, arrayListOf(*resources.getStringArray(R.array.slider_plans)))
        // Three dots, indexed 0 to 2, in the same order as the pages.
        val dots = listOf(binding.indecator1, binding.indecator2, binding.indecator3)
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Tints the dot whose index equals the page position with indicator_on and the
                // others with indicator_off. For position 1 only the middle dot is on, and a
                // position of 3 or more leaves all three off.
                dots.forEachIndexed { i, dot ->
                    dot.setColorFilter(ContextCompat.getColor(this@SelectUserTypeActivity,
                        if (i == position) R.color.indicator_on else R.color.indicator_off))
                }
            }
        })
        binding.tvCloudFeature.setOnClickListener {
            startActivity(Intent(this, GoogleDriveOptionsActivity::class.java))
        }
    }
}
