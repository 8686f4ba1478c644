/*
 * Shared static values: the port both sides use, plus the Wi-Fi Direct manager and channel stored
 * once a peer connects.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import android.net.wifi.p2p.WifiP2pManager;

public class MyAppConstants {

    public static final int MY_PORT = 9484;
    public static int SELECTED_FILES = 1122;

    public static WifiP2pManager cnst_manager;
    public static WifiP2pManager.Channel cnst_channel;
}
