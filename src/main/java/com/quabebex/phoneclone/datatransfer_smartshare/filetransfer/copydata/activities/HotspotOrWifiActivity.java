/*
 * Acts as the app's hub: each mode button writes its code to shared preferences and opens
 * MainActivity on top of this screen, which stays in the back stack. Back does not leave by
 * default; it shows an exit dialog with quit, stay and rate choices.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.ads.AdsManagerSimple;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityHotspotOrWifiBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.DialogExitBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

/**
 * Connection type: stores "whereto" = "ht" (hotspot) or "wd" (Wi-Fi Direct), which MainActivity and
 * DataTransferActivity read, and opens MainActivity. Back asks before leaving the app.
 */
public class HotspotOrWifiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHotspotOrWifiBinding binding = ActivityHotspotOrWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsManagerSimple.getInstance().showAdMobBannerAd(this, binding.bannerLayout);

        binding.hotspot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMain("ht");
            }
        });
        binding.wifidirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMain("wd");
            }
        });
    }

    /**
     * apply writes the preference asynchronously, but the in-memory value is visible at once to
     * the activity that starts next.
     */
    private void openMain(String whereto) {
        getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE).edit().putString("whereto", whereto).apply();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * super is not called, so Back never finishes this screen by itself; only the dialog's yes
     * button closes the app.
     */
    @Override
    public void onBackPressed() {
        DialogExitBinding exitBinding = DialogExitBinding.inflate(getLayoutInflater());
        // A fresh dialog is built on each Back press from the custom exit layout.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(exitBinding.getRoot()).create();
        exitBinding.exitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finishAffinity closes this activity and every other one below it in the task.
                finishAffinity();
            }
        });
        exitBinding.exitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        exitBinding.rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme opens the store listing for this app's own package name; the
                // dialog stays open behind it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        dialog.show();
    }
}
