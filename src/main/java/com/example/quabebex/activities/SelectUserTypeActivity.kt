package com.example.quabebex.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
        Utils.changeLanguage(this, Constants.languageCode)
        binding = ActivitySelectUserTypeDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Constants.isSubscribed) {
            binding.bannerLayout.visibility = View.GONE
        } else {
            AdsManager.instance.loadBannerAd(binding.bannerLayout, this)
        }

        binding.oldPhoneLayout.setOnClickListener {
            startActivity(Intent(this, DisplayListOfDataActivity::class.java))
        }
        binding.newPhoneLayout.setOnClickListener {
            startActivity(Intent(this, SelectConnectionActivity::class.java).putExtra("userType", "receiver"))
        }
        binding.dataHistoryLayout1.setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java).putExtra("type", "history"))
        }
    }
}
