/*
 * Starts and stops this phone's Wi-Fi hotspot and reports its SSID and key through
 * OnSuccessListener, or a failure code through OnFailureListener. From Android O it asks the
 * system for a local-only hotspot and gets the result later on the main thread. Below O it builds
 * a WPA-PSK configuration itself and switches the access point on through a reflective call,
 * reporting success at once. One shared instance keeps the O reservation, so disableWifiAp must
 * run on that same instance to close it.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Turns this phone's Wi-Fi hotspot on and off where the API allows it: a local-only hotspot from
 * Android O, the hidden setWifiApEnabled below it. The hotspot's name and password go to the
 * OnSuccessListener.
 */
public class APManager {
    /**
     * Code sent to onFailure when an exception is thrown, unlike the platform reason codes that
     * onFailed passes on.
     */
    public static final int ERROR_GENERIC = 0;
    /**
     * A single instance per process; it keeps only the WifiManager taken from the application
     * context.
     */
    private static APManager mInstance;
    private final WifiManager wifiManager;
    /**
     * Non-null only between onStarted on Android O or later and the next disableWifiAp.
     */
    private WifiManager.LocalOnlyHotspotReservation reservation;

    public interface OnSuccessListener {
        void onSuccess(String ssid, String password);
    }

    public interface OnFailureListener {
        void onFailure(int failureCode, Exception e);
    }

    private APManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static APManager getApManager(Context context) {
        if (mInstance == null) {
            mInstance = new APManager(context);
        }
        return mInstance;
    }

    public void turnOnHotspot(Context context, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Asynchronous: nothing is reported until one of the callbacks below runs on the
                // main looper.
                wifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
                    @Override
                    public void onStarted(WifiManager.LocalOnlyHotspotReservation started) {
                        reservation = started;
                        WifiConfiguration config = started.getWifiConfiguration();
                        // The system chooses the SSID and key, so the caller learns them only
                        // here.
                        onSuccessListener.onSuccess(config.SSID, config.preSharedKey);
                    }

                    @Override
                    public void onFailed(int reason) {
                        // No exception exists on this path, so the listener gets null with the
                        // platform's reason code.
                        onFailureListener.onFailure(reason, null);
                    }
                }, new Handler(Looper.getMainLooper()));
            } else {
                // Below O this method builds the configuration itself and reports it as soon as
                // the reflective call returns.
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = "PhoneClone";
                config.preSharedKey = Long.toHexString(System.nanoTime());
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                wifiManager.setWifiEnabled(false);
                setWifiApEnabled(config, true);
                onSuccessListener.onSuccess(config.SSID, config.preSharedKey);
            }
        } catch (Exception e) {
            // Any exception from either branch ends here, including a missing hidden method below
            // O or a refused local-only hotspot request.
            onFailureListener.onFailure(ERROR_GENERIC, e);
        }
    }

    public void disableWifiAp() {
        // A reservation is closed and forgotten; on Android O or later without one, this method
        // does nothing.
        if (reservation != null) {
            reservation.close();
            reservation = null;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                setWifiApEnabled(null, false);
            } catch (Exception ignored) {
            }
        }
    }

    private void setWifiApEnabled(WifiConfiguration config, boolean enabled) throws Exception {
        // getMethod finds only public methods; if the platform has none by this name, it throws
        // and the caller's catch handles it.
        Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
        method.invoke(wifiManager, config, enabled);
    }
}
