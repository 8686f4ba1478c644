/*
 * Consent screen with two buttons: accept writes the key, opens HotspotOrWifiActivity and
 * finishes, while the privacy button opens PrivacyPolicyActivity on top of this screen. Leaving
 * without accepting stores nothing, so the flow comes back here next time.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityUserConsentBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

/**
 * Stores the "user Consent" key that GetStartedActivity looks for, then opens HotspotOrWifiActivity.
 */
public class UserConsentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserConsentBinding binding = ActivityUserConsentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value true is stored, though the callers check only that the key exists.
                getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE).edit().putBoolean("user Consent", true).apply();
                startActivity(new Intent(UserConsentActivity.this, HotspotOrWifiActivity.class));
                // Finishing keeps Back on the hub from returning to the consent screen.
                finish();
            }
        });
        binding.btnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so Back from the policy returns here.
                startActivity(new Intent(UserConsentActivity.this, PrivacyPolicyActivity.class));
            }
        });
    }
}
