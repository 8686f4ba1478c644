/*
 * Gatekeeper screen: the button either requests the missing permissions or, when all are held,
 * moves on. The system's permission result comes back through onRequestPermissionsResult. goOn
 * routes by whether the consent key exists and then finishes, so this screen is not kept in the
 * back stack.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.databinding.ActivityPermissionBinding;
import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils.Constants;

/**
 * Asks for Constants.PERMISSIONS_LIST; once all are granted it goes on the way GetStartedActivity
 * does: to the consent screen until consent is stored, then to HotspotOrWifiActivity.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Tags this screen's permission request so the result callback can recognise it.
     */
    private static final int PERMISSION_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPermissionBinding binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnGrantPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When every permission is already granted, no dialog is shown and the flow
                // continues at once.
                if (Constants.hasPermissions(PermissionActivity.this, Constants.PERMISSIONS_LIST)) {
                    goOn();
                } else {
                    ActivityCompat.requestPermissions(PermissionActivity.this, Constants.PERMISSIONS_LIST, PERMISSION_REQUEST);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are not inspected; permissions are checked again, and if any is still
        // denied the screen simply stays so the button can ask again.
        if (requestCode == PERMISSION_REQUEST && Constants.hasPermissions(this, Constants.PERMISSIONS_LIST)) {
            goOn();
        }
    }

    private void goOn() {
        // Only the key's presence matters, not its stored value.
        if (!getSharedPreferences(Constants.PREFRENCE_NAME, MODE_PRIVATE).contains("user Consent")) {
            startActivity(new Intent(this, UserConsentActivity.class));
        } else {
            startActivity(new Intent(this, HotspotOrWifiActivity.class));
        }
        finish();
    }
}
