/*
 * Reacts to Wi-Fi Direct broadcasts for the scan screen. When the peer list changes, it asks the
 * manager for peers, and when the connection changes, it asks for connection info. Both answers go
 * asynchronously to listeners held by the activity. A dropped connection resets the top bar text.
 * With a null manager, peer and connection events do nothing.
 */
package com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.wt;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;

import androidx.core.app.ActivityCompat;

import com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata.activities.ScanWifiDevices_Activity;

public class MyPeersReciever extends BroadcastReceiver {
   WifiP2pManager wifiP2pManager;
    WifiP2pManager.Channel channel;
    ScanWifiDevices_Activity myActivity;

    public MyPeersReciever(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel,
                           ScanWifiDevices_Activity myActivity) {
        this.wifiP2pManager = wifiP2pManager;
        this.channel = channel;
        this.myActivity = myActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {

            // Without fine location permission the peer request is skipped silently; the next
            // peers-changed broadcast checks again.
            if (ActivityCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            if (wifiP2pManager != null) {
                // The peer list arrives later through the activity's listener, not as a return
                // value.
                wifiP2pManager.requestPeers(channel, myActivity.peerListListener);
            }

        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            if (wifiP2pManager != null) {

                NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // Connection info is requested only once the link is up, and the answer goes to
                // the activity's connection listener.
                if (networkInfo.isConnected()) {
                    wifiP2pManager.requestConnectionInfo(channel, myActivity.connectionInfoListener);

                } else {
                    // onReceive runs on the main thread for a receiver registered in the usual
                    // way, so the view is updated directly.
                    myActivity.txt_wt_name_topbar.setText("Scanning");
                }
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
        }

    }


}
