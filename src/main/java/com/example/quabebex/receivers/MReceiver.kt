package com.example.quabebex.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pManager
import com.example.quabebex.activities.ScanWifiDirectActivity

/**
 * Routes the Wi-Fi Direct broadcasts to the scanning screen: a change of peers asks the manager for
 * the peer list, and a connection that has come up asks for the connection info.
 */
class MReceiver(
    context: Context,
    private val manager: WifiP2pManager,
    private val channel: WifiP2pManager.Channel,
    private val activity: ScanWifiDirectActivity
) : BroadcastReceiver() {

    /**
     * Connection-changed broadcasts also arrive when a group breaks up or drops.
     */
    @Suppress("MissingPermission", "DEPRECATION")
    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION ->
                manager.requestPeers(channel, activity.peerListListener)

            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                // Only a connection that is up asks for the connection info. A disconnect, or a
                // broadcast without network info, leaves the listener uncalled.
                if (networkInfo?.isConnected == true) {
                    manager.requestConnectionInfo(channel, activity.mConnectionListener)
                }
            }
        }
    }
}
