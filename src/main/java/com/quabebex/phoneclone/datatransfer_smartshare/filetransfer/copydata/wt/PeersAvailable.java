/*
 * Restates the Wi-Fi Direct peer-list callback under the app's own type name.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

public interface PeersAvailable extends WifiP2pManager.PeerListListener {
    @Override
    void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList);
}
