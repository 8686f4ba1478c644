/*
 * Entry screen that starts the mobile ads SDK, preloads an interstitial ad and routes the start
 * button to the next step. Routing checks permissions first and then a stored consent flag.
 * Missing permissions lead to PermissionActivity. Granted permissions without the "user Consent"
 * key lead to UserConsentActivity, and otherwise HotspotOrWifiActivity opens.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityGetStartedBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

public class GetStartedActivity extends AppCompatActivity {

    public static final String TAG = "BoltSize";
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGetStartedBinding binding = ActivityGetStartedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The SDK is initialised here, before the interstitial load below is requested.
        MobileAds.initialize(this);
        AdsManagerSimple.getInstance().loadAdMobInterstitialAds(this);
        sharedPreferences = getSharedPreferences(Constants.PREFRENCE_NAME, Context.MODE_PRIVATE);

        binding.txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GetStartedActivity.this, PrivacyPolicyActivity.class));

            }
        });

        binding.btnStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permissions are checked on each press, not once at creation, so permissions
                // granted later are seen on the next tap.
                if (Constants.hasPermissions(GetStartedActivity.this, Constants.PERMISSIONS_LIST)) {
                    // Only whether the key exists is tested, not the value stored under it.
                    if (!sharedPreferences.contains("user Consent")) {
                        startActivity(new Intent(GetStartedActivity.this, UserConsentActivity.class));
                    } else
                        startActivity(new Intent(GetStartedActivity.this, HotspotOrWifiActivity.class));
                } else
                    startActivity(new Intent(GetStartedActivity.this, PermissionActivity.class));
            }
        });
    }
}
