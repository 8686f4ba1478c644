/*
 * Controls the phone's Wi-Fi hotspot and reads the peers listed in the kernel ARP table. One
 * shared instance is used, and initialize must run before any other call because the managers and
 * the context reference stay null until then. The hotspot is queried and switched through
 * reflective calls on WifiManager, and enabling it first turns the Wi-Fi client off.
 * getGatewayDevice parses /proc/net/arp and returns its first data row.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TetheringDevices {
    /**
     * Created lazily in getInstance, under the class lock.
     */
    private static TetheringDevices mInstance;
    private WifiManager mWifiManager = null;
    private ConnectivityManager mConnectivityManager = null;
    /**
     * A weak reference does not keep the context reachable, so get() can return null once the
     * context is collected.
     */
    private WeakReference<Context> mContextRef = null;


    public static TetheringDevices getInstance() {
        // The class lock makes concurrent first calls share one instance.
        synchronized (TetheringDevices.class) {
            if (mInstance == null) {
                mInstance = new TetheringDevices();
            }
            return mInstance;
        }
    }

    public void initialize(Context context) {
        mContextRef = new WeakReference<>(context);
        // WifiManager comes from the application context, while ConnectivityManager comes from the
        // context that was passed in.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) mContextRef.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    /**
     * Tells if Wi-Fi tethering is enabled.
     *
     * @return true if Wi-Fi tethering is enabled, false if not.
     */
    public boolean isWifiTetheringEnabled() {
        boolean result = false;
        try {
            // The method is looked up with no parameters; if it is missing or invoke throws,
            // result stays false.
            Method method = mWifiManager.getClass().getMethod("isWifiApEnabled");

            // invoke returns an Object, which is cast to Boolean and unboxed.
            result = (Boolean) method.invoke(mWifiManager);
        } catch (Exception e) {
        }

        return result;
    }

    public boolean setWifiTetheringEnabled(boolean enabled) {
        // From API 23 on, if the user has not granted write-settings permission, this returns
        // false before any reflective call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(mContextRef.get())) {
                return false;
            }
        }

        // A null configuration is passed to setWifiApEnabled.
        return setWifiTetheringEnabled(null, enabled);
    }
    /**
     * Enables or disables Wi-Fi tethering.
     *
     * @param wifiConfig Wi-Fi configuration, see {@link WifiConfiguration}.
     * @param enabled    true to enable Wi-Fi tethering, false to disable it.
     */
    public boolean setWifiTetheringEnabled(WifiConfiguration wifiConfig, boolean enabled)
            throws UnsupportedOperationException {
        try {
            // The Wi-Fi client is turned off only when enabling; disabling the hotspot leaves
            // Wi-Fi as it is.
            if (enabled && mWifiManager.isWifiEnabled()) {
                mWifiManager.setWifiEnabled(false);
            }
        } catch (Exception e) {
            return false;
        }

        // Turn on or off Wi-Fi tethering.
        try {
            Method method = mWifiManager.getClass().getMethod(
                    "setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // A failure of the reflective call (absent or refused) returns false, since the
            // hotspot state did not change.
            method.invoke(mWifiManager, wifiConfig, enabled);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // True only means the reflective call did not throw, not that the hotspot reached the
        // requested state.
        return true;
    }

    public ConnectedDevice getGatewayDevice() {
        List<ConnectedDevice> connectedDeviceList = readConnectedDevices();

        // The list is empty when the file cannot be read or holds only its header.
        if (connectedDeviceList.size() == 0) {
            return null;
        }

        return connectedDeviceList.get(0);
    }
    private List<ConnectedDevice> readConnectedDevices() {
        List<ConnectedDevice> devices = new ArrayList<ConnectedDevice>();

        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream("/proc/net/arp")));

            String line;
            int lineCount = 0;
            // Skip the header line of the ARP table
            while ((line = bufferedReader.readLine()) != null) {
                // For example, a file of 3 lines yields 2 devices.
                if (lineCount > 0) {
                    // The whole raw line is passed to ConnectedDevice.
                    devices.add(new ConnectedDevice(line));
                }
                lineCount++;
            }
        } catch (IOException ignored) {
        }

        return devices;
    }
}
