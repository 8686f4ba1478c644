/*
 * Shows the same short toast for every hotspot failure, whatever the failure code or exception; an
 * instance is passed to APManager.turnOnHotspot as its OnFailureListener.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user that the hotspot could not be turned on.
 */
public class DefaultFailureListener implements APManager.OnFailureListener {
    private final Activity activity;

    public DefaultFailureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int failureCode, Exception e) {
        Toast.makeText(activity, "Unable to turn on the hotspot, please turn it on manually", Toast.LENGTH_SHORT).show();
    }
}
