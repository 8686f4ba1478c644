/*
 * Static screen: shows the policy layout with a banner ad below it and no other logic. Back
 * returns to whichever screen opened it.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the privacy policy, opened from GetStartedActivity and UserConsentActivity.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrivacyPolicyBinding binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The banner is placed in the layout's bannerLayout container.
        AdsManagerSimple.getInstance().showAdMobBannerAd(this, binding.bannerLayout);
    }
}
